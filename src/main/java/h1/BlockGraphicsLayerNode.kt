package h1

/** A graphics-layer modifier node built from a block; [layerBlock] sets up the layer. */
class BlockGraphicsLayerNode(@JvmField val layerBlock: (Any?) -> Unit)
