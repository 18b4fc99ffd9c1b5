/*
 * Shows one article, loaded by the id argument, with its comments and their replies, and removes a
 * comment or reply once the server confirms the removal. ArticleCommentActionHandler receives each
 * tapped item with its place, ArticleReportClickListener handles the report link, and the fields
 * mPosition and mPositionChild name what the next removal success deletes from the list.
 */
package com.app.youzhuang.views.fragment.community.article

import android.support.core.annotations.LayoutId
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.models.ArticleComment
import com.app.youzhuang.models.Community
import com.app.youzhuang.viewmodels.ArticleViewModel
import com.app.youzhuang.views.adapters.SimpleAdapter

@LayoutId(R.layout.fragment_article_detail)
@ActionBarOptions(back = true)
class ArticleDetailFragment : AppFragment<ArticleViewModel>() {

    var mId = 0
    var mArticle: Community? = null

    var mPosition = 0
    /**
     * -1 means the removed item is a top-level comment; 0 or more is a reply's index inside the
     * comment at mPosition.
     */
    var mPositionChild = -1

    private lateinit var mAdapter: SimpleAdapter<ArticleComment>

    override fun initView() {
        super.initView()
        mId = requireArguments().getInt("id")
        val handler = ArticleCommentActionHandler(this)
        mAdapter = SimpleAdapter(requireView().findViewById(R.id.rvComment), R.layout.item_comment) { view, position, comment ->
            view.findViewById<TextView>(R.id.tvContent).run {
                text = "${comment.mem_Nick}: ${comment.content}"
                setOnClickListener { handler(position, comment, -1) }
            }
            view.findViewById<LinearLayout>(R.id.llReplies).run {
                // Rows are recycled, so the previous comment's reply views must go before these
                // are added.
                removeAllViews()
                comment.replies?.forEachIndexed { index, reply ->
                    addView(TextView(context).apply {
                        text = "${reply.mem_Nick}: ${reply.content}"
                        setOnClickListener { handler(position, reply, index) }
                    })
                }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.getArticleSuccess.observe(this) {
            mArticle = it
            requireView().findViewById<TextView>(R.id.tvTitle).text = it?.title
            requireView().findViewById<TextView>(R.id.tvContent).text = it?.content
        }
        viewModel.getCommentsSuccess.observe(this) { mAdapter.submitList(it!!) }
        viewModel.articleRemoveCommentSuccess.observe(this) {
            // For example, mPosition 2 with mPositionChild 0 removes the first reply of the third
            // comment, and then the whole list rebinds.
            if (mPositionChild < 0) mAdapter.items.removeAt(mPosition)
            else mAdapter.items[mPosition].replies!!.removeAt(mPositionChild)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<View>(R.id.tvReport).setOnClickListener(ArticleReportClickListener(this))
    }

    override fun loadData() {
        super.loadData()
        // Runs on every view creation, so returning to this screen fetches the article and
        // comments again.
        viewModel.getArticle.value = mId
    }
}
