/*
 * Holds a layout resource id that AppFragment reads by reflection to inflate its view.
 */
package android.support.core.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutId(val value: Int)
