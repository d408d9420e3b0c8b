package j1

/**
 * What a draw scope draws with: its canvas ([O]) and the graphics layer being recorded ([Y]).
 */
class DrawContext(private val canvas: h1.u_2, @JvmField var Y: k1.b_2?) {
    fun O(): h1.u_2 = canvas
}
