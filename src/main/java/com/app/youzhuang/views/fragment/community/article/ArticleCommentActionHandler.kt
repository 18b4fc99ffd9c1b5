package com.app.youzhuang.views.fragment.community.article

import com.app.youzhuang.R
import com.app.youzhuang.models.ArticleComment
import com.app.youzhuang.views.activity.LoginActivity
import com.app.youzhuang.views.fragment.community.ReportCommentFragment

/**
 * Handles the action on a comment: the author may delete it, others may report it.
 */
internal class ArticleCommentActionHandler(private val fragment: ArticleDetailFragment
) : Function3<Int, ArticleComment, Int, Unit> {
    override fun invoke(position: Int, aComment: ArticleComment, positionChild: Int) {
        // Signed-out users only get the login screen, and no dialog opens.
        if (fragment.appCache.user == null) {
            LoginActivity.showClose(fragment)
        } else {
            // Authorship is decided by matching the nickname to mem_Nick: only the author is
            // offered deletion, everyone else can report.
            if (fragment.appCache.user?.nickname == aComment.mem_Nick) {
                fragment.deleteDialog.show(R.string.text_delete_a_comment) {
                    // Positions are saved on the fragment first, since the removal request carries
                    // only the article and comment ids.
                    fragment.mPosition = position
                    fragment.mPositionChild = positionChild
                    fragment.viewModel.articleRemoveComment.value = Pair(fragment.mId, aComment.comment_idx)
                }
            } else {
                fragment.deleteDialog.show(R.string.text_report_a_comment, R.string.text_report) {
                    ReportCommentFragment.show(fragment, Pair("articleComment", aComment))
                }
            }
        }
    }
}
