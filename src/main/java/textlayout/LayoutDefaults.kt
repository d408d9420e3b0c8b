/*
 * Holds one shared LayoutConfig that callers use as the default.
 */
package textlayout

object LayoutDefaults {
    @JvmField
    val DEFAULT = LayoutConfig()
}
