/*
 * Shows the fixed Rank.mocks() list under a title and a back arrow; the adapter attaches itself to
 * rvList, so no reference is kept. show() opens it with slide animations.
 */
package com.app.youzhuang.views.fragment.skin_test

import android.support.core.annotations.LayoutId
import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.models.Rank
import com.app.youzhuang.viewmodels.SkinTestViewModel
import com.app.youzhuang.views.adapters.HintRankAdapter

@LayoutId(R.layout.fragment_list)
@ActionBarOptions(title = R.string.text_more, back = true)
class SkinReportRankFragment : AppFragment<SkinTestViewModel>() {

    override fun initView() {
        super.initView()
        HintRankAdapter(requireView().findViewById(R.id.rvList)).submitList(Rank.mocks())
    }

    companion object {
        /**
         * Takes a Navigable, so any AppFragment can open this screen.
         */
        fun show(nav: Navigable) {
            nav.animNavigate(R.id.skinReportRankFragment)
        }
    }
}
