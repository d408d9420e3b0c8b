package L0

import packing.IntPairs

/**
 * Predictive-back shrinking of a sheet: as the back gesture progresses (0 to 1) the sheet loses up
 * to 48 dp of width and 24 dp of height, never more than its size.
 */
object PredictiveBackScale {
    private const val MAX_SCALE_X_DISTANCE_DP = 48f
    private const val MAX_SCALE_Y_DISTANCE_DP = 24f

    /** The top-centre transform origin (x 0.5, y 0 of the size), each fraction's float bits packed. */
    @JvmField
    val transformOrigin = IntPairs.pack(java.lang.Float.floatToRawIntBits(0.5f), java.lang.Float.floatToRawIntBits(0f))

    /** The horizontal scale at [progress]; 1 when the width is unknown or zero. */
    @JvmStatic
    fun scaleX(scope: h1.GraphicsLayerScope, progress: Float): Float = scale(scope.width, MAX_SCALE_X_DISTANCE_DP * scope.density, progress)

    /** The vertical scale at [progress]; 1 when the height is unknown or zero. */
    @JvmStatic
    fun scaleY(scope: h1.GraphicsLayerScope, progress: Float): Float = scale(scope.height, MAX_SCALE_Y_DISTANCE_DP * scope.density, progress)

    /**
     * A NaN or zero size gives 1 instead of a division by it. For example, 48 dp at density 2 is
     * 96 px; at width 300 and progress 0.5 the scale is 1 - 96 * 0.5 / 300 = 0.84. Below 96 px,
     * full progress gives 0.
     */
    private fun scale(size: Float, maxDistance: Float, progress: Float): Float =
        if (size.isNaN() || size == 0f) 1f else 1f - minOf(maxDistance, size) * progress / size
}
