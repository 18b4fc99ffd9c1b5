/*
 * One score range of a section with its texts; every value is a string.
 */
package com.app.youzhuang.models

data class SkinTestResult(
    val lower_score: String,
    val upper_score: String,
    val max_score: String,
    val type: String,
    val intro: String,
    val advice: String,
    val category_CHN: String,
    val category_EN: String
)
