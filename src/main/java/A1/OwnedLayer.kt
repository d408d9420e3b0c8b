package A1

/**
 * A layer of a view owner; [Z] is its draw block, null once the layer is released.
 */
class OwnedLayer(@JvmField var Z: ((h1.u_2, k1.b_2?) -> Unit)?)
