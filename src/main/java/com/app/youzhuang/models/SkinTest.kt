/*
 * Holds skin test results as two insertion-ordered maps from string keys to integers.
 */
package com.app.youzhuang.models

data class SkinTest(
    val scores: LinkedHashMap<String, Int>,
    val test_type_status: LinkedHashMap<String, Int>
)
