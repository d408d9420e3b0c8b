package h1

/** A graphics-layer modifier node built from a block; [P0] sets up the layer. */
class BlockGraphicsLayerNode(@JvmField val P0: (Any?) -> Unit)
