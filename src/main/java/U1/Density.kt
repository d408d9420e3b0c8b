package U1

/**
 * Screen density: how many pixels one density-independent pixel (dp) covers.
 */
open class Density(@JvmField val density: Float) {
    /** [dp] in pixels. */
    fun T(dp: Int): Float = dp * density
}
