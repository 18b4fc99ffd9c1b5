/*
 * Asks for confirmation before deleting a review from the comment list; once confirmed, it saves
 * the row position on the fragment and posts the review id to productRemoveReview.
 */
package com.app.youzhuang.views.fragment.product

import com.app.youzhuang.R
import com.app.youzhuang.models.Review

/**
 * Listener for delete event from comment list
 */
internal class CommentListDeleteListener(private val fragment: CommentListFragment) : Function2<Int, Review, Unit> {
    override fun invoke(position: Int, review: Review) = fragment.deleteDialog.show(R.string.text_delete_a_comment) {
        fragment.mPosition = position
        fragment.viewModel.productRemoveReview.value = review.review_id
    }
}
