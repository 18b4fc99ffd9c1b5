/*
 * Turns a tap on the article's report option into a confirmation dialog. Accepting it opens
 * ReportCommentFragment with the loaded article, tagged "article". Signed-out users go to login
 * instead, and a tap before the article loads does nothing.
 */
package com.app.youzhuang.views.fragment.community.article

import android.view.View
import com.app.youzhuang.R
import com.app.youzhuang.views.activity.LoginActivity
import com.app.youzhuang.views.fragment.community.ReportCommentFragment

/**
 * Listener for click event from report option of article.
 */
internal class ArticleReportClickListener(private val fragment: ArticleDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // No cached user means signed out, so login comes before any report.
        if (fragment.appCache.user == null) {
            LoginActivity.showClose(fragment)
        } else if (fragment.mArticle != null) {
            fragment.deleteDialog.show(R.string.text_report_a_article, R.string.text_report) {
                ReportCommentFragment.show(fragment, Pair("article", fragment.mArticle!!))
            }
        }
    }
}
