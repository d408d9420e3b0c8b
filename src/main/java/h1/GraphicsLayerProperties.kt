package h1

/**
 * A graphics layer's properties as its block sets them: vertical scale ([f]) and the transform
 * origin ([l], two packed fractions of the size).
 */
class GraphicsLayerProperties(override val width: Float, override val height: Float, override val density: Float) : GraphicsLayerScope {
    /**
     * 1 means unscaled; a call to f replaces it.
     */
    @JvmField
    var scaleY = 1f

    /**
     * Stays 0 until l is called.
     */
    @JvmField
    var transformOrigin = 0L

    fun f(scaleY: Float) {
        this.scaleY = scaleY
    }

    fun l(transformOrigin: Long) {
        this.transformOrigin = transformOrigin
    }
}
