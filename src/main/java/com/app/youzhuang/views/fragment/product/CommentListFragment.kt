/*
 * Lists the reviews of the product whose id is the argument, shows a delete link only on the
 * signed-in user's reviews, and drops the row at mPosition once the server confirms a removal.
 * CommentListDeleteListener receives each tapped delete link with its position and review.
 */
package com.app.youzhuang.views.fragment.product

import android.support.core.annotations.LayoutId
import android.view.View
import android.widget.TextView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.models.Review
import com.app.youzhuang.viewmodels.ProductViewModel
import com.app.youzhuang.views.adapters.SimpleAdapter

@LayoutId(R.layout.fragment_list)
@ActionBarOptions(back = true)
class CommentListFragment : AppFragment<ProductViewModel>() {

    var mPosition = 0

    private lateinit var mAdapter: SimpleAdapter<Review>

    override fun initView() {
        super.initView()
        val listener = CommentListDeleteListener(this)
        // Read once per view; reviews whose mem_Nick equals this nickname show the delete link,
        // and when nobody is signed in, none do.
        val nickname = appCache.user?.nickname
        mAdapter = SimpleAdapter(requireView().findViewById(R.id.rvList), android.R.layout.simple_list_item_2) { view, position, review ->
            view.findViewById<TextView>(android.R.id.text1).text = "${review.mem_Nick}: ${review.content}"
            view.findViewById<TextView>(android.R.id.text2).run {
                setText(R.string.text_delete)
                visibility = if (review.mem_Nick == nickname) View.VISIBLE else View.GONE
                setOnClickListener { listener(position, review) }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.getReviewsSuccess.observe(this) { mAdapter.submitList(it!!) }
        viewModel.productRemoveReviewSuccess.observe(this) {
            // mPosition must hold the deleted review's row by the time the removal succeeds.
            mAdapter.items.removeAt(mPosition)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getReviews.value = requireArguments().getInt("id")
    }
}
