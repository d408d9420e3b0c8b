package drawing

/**
 * A drawing area of [size] (packed by util.Packing) and its current transform: scale then
 * translation, x' = scaleX * x + translateX. Clips are kept in drawing-area coordinates.
 */
class DrawingScope(private var size: Long) {
    @JvmField
    var scaleX = 1f

    @JvmField
    var scaleY = 1f

    @JvmField
    var translateX = 0f

    @JvmField
    var translateY = 0f

    /** Intersect clips, each as left, top, right, bottom. */
    @JvmField
    val clips = ArrayList<FloatArray>()

    /** Difference clips: areas cut out of the drawing. */
    @JvmField
    val clipOuts = ArrayList<FloatArray>()

    fun drawTransform(): DrawingScope = this

    fun size(): Long = size

    fun setSize(size: Long) {
        this.size = size
    }

    fun translate(dx: Float, dy: Float) {
        // dx is scaled by the current scale, so after scale(2, 2) a translate by 5 moves 10.
        translateX += scaleX * dx
        translateY += scaleY * dy
    }

    fun scale(sx: Float, sy: Float) {
        scaleX *= sx
        scaleY *= sy
    }

    /** [op] 1 keeps only the rectangle, 0 cuts it out. */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
        // Stored mapped; for example, scale 2 and translate 3 map left 1 to 5.
        val mapped = floatArrayOf(
            scaleX * left + translateX, scaleY * top + translateY,
            scaleX * right + translateX, scaleY * bottom + translateY,
        )
        // Any op other than 0 intersects.
        if (op == 0) clipOuts.add(mapped) else clips.add(mapped)
    }
}
