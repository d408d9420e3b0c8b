package h1

/** A graphics-layer modifier node; [y0] sets up the layer its content is drawn in. */
class q_2(@JvmField val y0: (Any?) -> Unit)
