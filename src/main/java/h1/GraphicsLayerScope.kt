package h1

/**
 * What a graphics layer's block can read: the layer's size in pixels and the screen density.
 */
interface GraphicsLayerScope {
    /**
     * Width and height are in pixels; density converts dp to pixels.
     */
    val width: Float
    val height: Float
    val density: Float
}
