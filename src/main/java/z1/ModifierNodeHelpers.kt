package z1

/** Helpers over modifier nodes. */
object ModifierNodeHelpers {
    /** The layout node [node] is attached to; it must be of [kind] and attached. */
    @JvmStatic
    fun requireLayoutNode(node: a1.ModifierNode, kind: Int): LayoutNode {
        // Y is a bit mask: any bit shared with kind passes, and kind 0 always fails.
        check(node.Y and kind != 0) { "Node is not of kind $kind" }
        return checkNotNull(node.layoutNode) { "Node is not attached" }
    }

    /** Takes the last node out of [pending]; null when it is null or empty. */
    @JvmStatic
    fun popLast(pending: Q0.MutableVector?): a1.ModifierNode? {
        if (pending == null || pending.size == 0) {
            return null
        }
        // Shrinks first, then reads and clears the freed slot so it keeps no reference. Example:
        // size 3 takes content[2] and leaves size 2.
        pending.size--
        val node = pending.content[pending.size] as a1.ModifierNode
        pending.content[pending.size] = null
        return node
    }

    /** The value [local] has at [node]'s layout node; it must have been provided there. */
    @JvmStatic
    fun currentValueOf(node: a1.ModifierNode, local: A1.CompositionLocals.Local): Any? =
        node.layoutNode?.locals?.get(local) ?: error("CompositionLocal " + local.name + " not present")
}
