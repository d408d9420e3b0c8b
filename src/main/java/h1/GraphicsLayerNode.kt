package h1

/** A graphics-layer modifier node; [layerBlock] sets up the layer its content is drawn in. */
class GraphicsLayerNode(@JvmField val layerBlock: (Any?) -> Unit)
