package z1

/** A modifier node that hands its work to a chain of delegate nodes starting at [delegate]. */
open class DelegatingNode : a1.ModifierNode() {
    @JvmField
    var delegate: a1.ModifierNode? = null

    /** Adds [node] at the end of the delegate chain, on this node's layout node. */
    fun o(node: a1.ModifierNode) {
        // Set before linking, so the node already has its layout node once it is reachable.
        node.layoutNode = layoutNode
        var last = delegate
        if (last == null) {
            delegate = node
            return
        }
        // Walks q0_3 to the tail, so each add is linear in the chain's length.
        while (last!!.q0_3 != null) {
            last = last.q0_3
        }
        last.q0_3 = node
    }
}
