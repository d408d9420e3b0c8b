package j1

/**
 * What a draw scope draws with: its canvas ([getCanvas]) and the [graphicsLayer] being recorded.
 */
class DrawContext(private val canvas: h1.DrawCanvas, @JvmField var graphicsLayer: k1.GraphicsLayer?) {
    /**
     * Always the canvas given at construction; it cannot be replaced.
     */
    fun getCanvas(): h1.DrawCanvas = canvas
}
