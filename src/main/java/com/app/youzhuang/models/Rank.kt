/*
 * A rank's place and name; mocks() gives three fixed entries.
 */
package com.app.youzhuang.models

data class Rank(val place: Int, val name: String) {
    companion object {
        fun mocks() = listOf(Rank(1, "保湿精华"), Rank(2, "舒缓面霜"), Rank(3, "清爽乳液"))
    }
}
