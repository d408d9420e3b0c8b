package x1

object a0_2 {
    /** The owner of [node], which must be attached. */
    @JvmStatic
    fun g(node: s_2): NodeOwner = checkNotNull(node.owner) { "The node is not attached" }
}
