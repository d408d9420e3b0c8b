package s0

/** A gesture node holding the delegating node [a] it is installed in. */
class DelegatingGestureNode(@JvmField val a: z1.DelegatingNode)
