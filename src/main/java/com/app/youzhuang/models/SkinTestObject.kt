/*
 * Score ranges for four skin test sections, each with two result entries, plus a json() text that
 * holds the same structure under keys named like the properties.
 */
package com.app.youzhuang.models

data class SkinTestObject(
    val one: List<SkinTestResult>,
    val two: List<SkinTestResult>,
    val three: List<SkinTestResult>,
    val four: List<SkinTestResult>
) {
    companion object {
        /**
         * Within each section the ranges run from 0 to max_score without gaps: in one, 0–26 and
         * 27–44 with a max of 44, so a score of 30 falls only in the second entry. All numbers are
         * strings and must be converted before comparing.
         */
        fun json() = """{
"one":[{"lower_score":"0","upper_score":"26","max_score":"44","type":"干性 D","intro":"少油易干。","advice":"多保湿。","category_CHN":"干性","category_EN":"Dry"},
{"lower_score":"27","upper_score":"44","max_score":"44","type":"油性 O","intro":"油脂分泌旺盛。","advice":"选用控油产品。","category_CHN":"油性","category_EN":"Oily"}],
"two":[{"lower_score":"0","upper_score":"29","max_score":"72","type":"耐受性 R","intro":"少有刺激。","advice":"日常保湿。","category_CHN":"耐受性","category_EN":"Resistant"},
{"lower_score":"30","upper_score":"72","max_score":"72","type":"敏感性 S","intro":"易泛红。","advice":"选温和产品。","category_CHN":"敏感性","category_EN":"Sensitive"}],
"three":[{"lower_score":"0","upper_score":"30","max_score":"45","type":"非色素性 N","intro":"肤色均匀。","advice":"日常防晒。","category_CHN":"非色素性","category_EN":"Non-pigmented"},
{"lower_score":"31","upper_score":"45","max_score":"45","type":"色素性 P","intro":"易长斑。","advice":"加强防晒。","category_CHN":"色素性","category_EN":"Pigmented"}],
"four":[{"lower_score":"0","upper_score":"40","max_score":"85","type":"紧致型 T","intro":"少细纹。","advice":"规律作息。","category_CHN":"紧致型","category_EN":"Tight"},
{"lower_score":"41","upper_score":"85","max_score":"85","type":"皱纹型 W","intro":"易生细纹。","advice":"抗老修护。","category_CHN":"皱纹型","category_EN":"Wrinkled"}]
}"""
    }
}
