package h1

/** A graphics-layer modifier node built from a block; [P0] sets up the layer. */
class d0_2(@JvmField val P0: (Any?) -> Unit)
