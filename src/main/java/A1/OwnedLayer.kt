package A1

/**
 * A layer of a view owner; [drawBlock] is its draw block, null once the layer is released.
 */
class OwnedLayer(@JvmField var drawBlock: ((h1.DrawCanvas, k1.GraphicsLayer?) -> Unit)?)
