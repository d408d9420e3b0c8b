package h1

/** A graphics-layer modifier node; [y0] sets up the layer its content is drawn in. */
class GraphicsLayerNode(@JvmField val y0: (Any?) -> Unit)
