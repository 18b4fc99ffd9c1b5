/*
 * Report form: it reads a Pair of type and item from the report argument, and on submit sends the
 * type, the item's id and the typed reason, then goes back once the report succeeds. show()
 * navigates here with slide animations and packs the Pair into the Bundle.
 */
package com.app.youzhuang.views.fragment.community

import android.os.Bundle
import android.support.core.annotations.LayoutId
import android.support.core.functional.Navigable
import android.view.View
import android.widget.EditText
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.models.ArticleComment
import com.app.youzhuang.models.Community
import com.app.youzhuang.viewmodels.ArticleViewModel
import java.io.Serializable

@LayoutId(R.layout.fragment_report_comment)
@ActionBarOptions(title = R.string.text_report, back = true)
class ReportCommentFragment : AppFragment<ArticleViewModel>() {

    override fun observeData() {
        super.observeData()
        viewModel.reportSuccess.observe(this) { requireActivity().onBackPressed() }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // The item must be a Community, which sends its idx, or an ArticleComment, which sends
            // its comment_idx; anything else throws ClassCastException.
            val (type, item) = requireArguments().getSerializable("report") as Pair<*, *>
            viewModel.report.value = Triple(
                type as String,
                if (item is Community) item.idx else (item as ArticleComment).comment_idx,
                requireView().findViewById<EditText>(R.id.etReason).text.toString()
            )
        }
    }

    companion object {
        fun show(nav: Navigable, report: Pair<String, Serializable>) =
            nav.animNavigate(R.id.reportCommentFragment, Bundle().apply { putSerializable("report", report) })
    }
}
