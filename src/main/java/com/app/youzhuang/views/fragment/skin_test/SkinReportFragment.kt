/*
 * Renders a skin test report made of four sections. Each section has a score label, a progress
 * bar, skin type texts, advice, a formatted result line and a product list. initView binds one
 * HintRankAdapter to each section's RecyclerView, and loadData fills them with Rank.mocks() and
 * asks the view model for all scores. When getAllScoreSuccess fires, each score key picks a
 * section. displayData then looks up the matching score band in the JSON that
 * SkinTestObject.json() returns and writes it into that section's views. The adapters are
 * lateinit, so initView has to run before loadData touches them.
 */
package com.app.youzhuang.views.fragment.skin_test

import android.os.Build
import android.support.core.annotations.LayoutId
import android.support.core.extensions.call
import android.support.core.extensions.observe
import android.support.core.functional.Navigable
import android.text.Html
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.models.Rank
import com.app.youzhuang.models.SkinTest
import com.app.youzhuang.models.SkinTestObject
import com.app.youzhuang.models.SkinTestResult
import com.app.youzhuang.viewmodels.SkinTestViewModel
import com.app.youzhuang.views.adapters.HintRankAdapter
import com.google.gson.Gson

@LayoutId(R.layout.fragment_skin_report)
@ActionBarOptions(
        title = R.string.text_skin_report,
        visibleHome = false,
        visible = true,
        back = true
)
@MainBottomBarOption(visible = false)
class SkinReportFragment : AppFragment<SkinTestViewModel>() {

    /**
     * One adapter per report section: mAdapter drives rvProduct1 and mAdapter2 to mAdapter4 drive
     * rvProduct2 to rvProduct4 in the same order.
     */
    private lateinit var mAdapter: HintRankAdapter
    private lateinit var mAdapter2: HintRankAdapter
    private lateinit var mAdapter3: HintRankAdapter
    private lateinit var mAdapter4: HintRankAdapter

    override fun initView() {
        super.initView()

        // requireView() throws IllegalStateException if the fragment's view does not exist yet, so
        // this only works once the layout has been inflated.
        mAdapter = HintRankAdapter(requireView().findViewById<RecyclerView>(R.id.rvProduct1))
        mAdapter2 = HintRankAdapter(requireView().findViewById<RecyclerView>(R.id.rvProduct2))
        mAdapter3 = HintRankAdapter(requireView().findViewById<RecyclerView>(R.id.rvProduct3))
        mAdapter4 = HintRankAdapter(requireView().findViewById<RecyclerView>(R.id.rvProduct4))
    }

    override fun loadData() {
        super.loadData()

        // Each adapter gets the result of its own Rank.mocks() call rather than one shared list
        // instance.
        mAdapter.submitList(Rank.mocks())
        mAdapter2.submitList(Rank.mocks())
        mAdapter3.submitList(Rank.mocks())
        mAdapter4.submitList(Rank.mocks())

        // call() only starts the request; the scores come back through getAllScoreSuccess, which
        // observeData subscribes to.
        viewModel.getAllScore.call()
    }

    override fun observeData() {
        super.observeData()

        // The posted value is asserted non-null with !!, so a null emission throws instead of
        // being skipped.
        viewModel.getAllScoreSuccess.observe(this) {
            for (key in it!!.scores.keys) {
                // Keys arrive as strings and are parsed to section numbers, so a non-numeric key
                // throws NumberFormatException. For example, key "2" updates section 2, while "4",
                // "0" and "9" all land in the else branch and update section 4.
                val type = Integer.parseInt(key)
                // The key comes from the map's own key set, so the 0 fallback applies only when
                // the stored value itself is null.
                val score = it.scores[key] ?: 0

                displayData(type, score)
            }
        }
    }

    private fun displayData(type: Int, score: Int) {

        // The JSON is parsed again on every call, so a map with four keys causes four separate
        // Gson parses.
        val testObject = Gson().fromJson(
                SkinTestObject.json(),
                SkinTestObject::class.java
        )

        // Only 1, 2 and 3 have their own branches; every other type value is shown in the fourth
        // section.
        when (type) {
            1 -> {
                val resultList = testObject.one

                requireView().findViewById<TextView>(R.id.tvScore1).run {
                    // The score label is written before the band lookup, so it appears even when
                    // no band matches the score.
                    text = "$score 分"
                }

                // When no band contains the score, the return leaves the whole method and this
                // section's progress bar and text views keep their previous contents.
                val result = getSkinTestResult(resultList, score) ?: return

                // Progress is the raw score and max comes from the band's max_score string. For
                // example, score 25 with max_score "40" fills 25 of 40, and a non-numeric
                // max_score throws NumberFormatException.
                requireView().findViewById<ProgressBar>(R.id.progress1).progress =
                        score
                requireView().findViewById<ProgressBar>(R.id.progress1).max =
                        Integer.parseInt(result.max_score)

                // The same result.type text goes into both tvSkinType1 and tvSkinTypeRe1.
                requireView().findViewById<TextView>(R.id.tvSkinType1).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeRe1).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeContent1).run {

                    text = result.intro
                }

                requireView().findViewById<TextView>(R.id.tvRecommend1).run {
                    text = result.advice
                }

                requireView().findViewById<TextView>(R.id.tvResult1)
                        .run {
                            // From API 24 (N) the two-argument fromHtml with
                            // FROM_HTML_MODE_COMPACT is used, and older devices get the
                            // single-argument form. Both format text_score_result with score,
                            // category_CHN and category_EN in that order, so the string resource's
                            // placeholders must accept those three arguments in that order.
                            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        ),
                                        Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        )
                                )
                            }

                        }
            }
            // This branch mirrors section 1, using testObject.two and the views whose ids end in
            // 2.
            2 -> {
                val resultList = testObject.two

                requireView().findViewById<TextView>(R.id.tvScore2).run {
                    text = "$score 分"
                }

                val result = getSkinTestResult(resultList, score) ?: return

                requireView().findViewById<ProgressBar>(R.id.progress2).progress =
                        score
                requireView().findViewById<ProgressBar>(R.id.progress2).max =
                        Integer.parseInt(result.max_score)

                requireView().findViewById<TextView>(R.id.tvSkinType2).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeRe2).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeContent2).run {

                    text = result.intro
                }

                requireView().findViewById<TextView>(R.id.tvRecommend2).run {
                    text = result.advice
                }

                requireView().findViewById<TextView>(R.id.tvResult2)
                        .run {
                            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        ),
                                        Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        )
                                )
                            }
                        }
            }
            // This branch mirrors section 1, using testObject.three and the views whose ids end in
            // 3.
            3 -> {
                val resultList = testObject.three

                requireView().findViewById<TextView>(R.id.tvScore3).run {
                    text = "$score 分"
                }

                val result = getSkinTestResult(resultList, score) ?: return

                requireView().findViewById<ProgressBar>(R.id.progress3).progress =
                        score
                requireView().findViewById<ProgressBar>(R.id.progress3).max =
                        Integer.parseInt(result.max_score)

                requireView().findViewById<TextView>(R.id.tvSkinType3).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeRe3).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeContent3).run {

                    text = result.intro
                }

                requireView().findViewById<TextView>(R.id.tvRecommend3).run {
                    text = result.advice
                }

                requireView().findViewById<TextView>(R.id.tvResult3)
                        .run {
                            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        ),
                                        Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        )
                                )
                            }
                        }
            }
            else -> {
                // This branch is reached for any type other than 1 to 3 and fills section 4 from
                // testObject.four.
                val resultList = testObject.four

                requireView().findViewById<TextView>(R.id.tvScore4).run {
                    text = "$score 分"
                }

                val result = getSkinTestResult(resultList, score) ?: return

                requireView().findViewById<ProgressBar>(R.id.progress4).progress =
                        score
                requireView().findViewById<ProgressBar>(R.id.progress4).max =
                        Integer.parseInt(result.max_score)

                requireView().findViewById<TextView>(R.id.tvSkinType4).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeRe4).run {
                    text = result.type
                }

                requireView().findViewById<TextView>(R.id.tvSkinTypeContent4).run {

                    text = result.intro
                }

                requireView().findViewById<TextView>(R.id.tvRecommend4).run {
                    text = result.advice
                }

                requireView().findViewById<TextView>(R.id.tvResult4)
                        .run {
                            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        ),
                                        Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                        String.format(
                                                getString(R.string.text_score_result),
                                                score,
                                                result.category_CHN,
                                                result.category_EN
                                        )
                                )
                            }
                        }
            }
        }
    }

    // Returns the last entry whose score range contains the given score
    private fun getSkinTestResult(list: List<SkinTestResult>, score: Int): SkinTestResult? {
        // Starts as null, so an empty list, or a score outside every range, returns null and makes
        // displayData stop early.
        var finalResult: SkinTestResult? = null
        // The loop never breaks, so later matches overwrite earlier ones. With bands 0-10 and
        // 10-20, a score of 10 matches both and the 10-20 band is returned.
        for (result in list) {
            // Both bounds are inclusive and are parsed from strings on every iteration, so a
            // non-numeric bound throws NumberFormatException.
            if (score >= Integer.parseInt(result.lower_score) && score <= Integer.parseInt(result.upper_score)) {
                finalResult = result
            }
        }
        return finalResult
    }

    override fun setListener() {
        super.setListener()

        // All four "more" links open the same SkinReportRankFragment and pass no section-specific
        // argument.
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            SkinReportRankFragment.show(this)
        }

        requireView().findViewById<TextView>(R.id.tvMore2).setOnClickListener {
            SkinReportRankFragment.show(this)
        }

        requireView().findViewById<TextView>(R.id.tvMore3).setOnClickListener {
            SkinReportRankFragment.show(this)
        }

        requireView().findViewById<TextView>(R.id.tvMore4).setOnClickListener {
            SkinReportRankFragment.show(this)
        }


    }

    companion object {

        /**
         * Navigates to the skinReportFragment destination through animNavigate; callers pass any
         * Navigable that hosts the navigation.
         */
        fun show(nav: Navigable) {
            nav.animNavigate(R.id.skinReportFragment)
        }

    }
}
