package j1

/**
 * What a draw scope draws with: its canvas ([O]) and the graphics layer being recorded ([Y]).
 */
class DrawContext(private val canvas: h1.DrawCanvas, @JvmField var Y: k1.GraphicsLayer?) {
    fun O(): h1.DrawCanvas = canvas
}
