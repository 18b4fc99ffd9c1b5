/*
 * Action bar settings that AppFragment reads by reflection; a title of 0 means no title.
 */
package com.app.youzhuang.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class ActionBarOptions(
    val title: Int = 0,
    val visibleHome: Boolean = false,
    val visible: Boolean = true,
    val back: Boolean = false
)
