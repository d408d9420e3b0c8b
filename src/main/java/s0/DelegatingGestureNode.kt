package s0

/** A gesture node holding the [delegatingNode] it is installed in. */
class DelegatingGestureNode(@JvmField val delegatingNode: z1.DelegatingNode)
