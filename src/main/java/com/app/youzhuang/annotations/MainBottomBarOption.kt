/*
 * Carries one visibility flag; Kotlin's default retention keeps it readable at run time.
 */
package com.app.youzhuang.annotations

annotation class MainBottomBarOption(val visible: Boolean = true)
