package x1

/**
 * Owner lookups; requireOwner throws IllegalStateException for a detached node.
 */
object NodeOwnerHelpers {
    /** The owner of [node], which must be attached. */
    @JvmStatic
    fun requireOwner(node: OwnedNode): NodeOwner = checkNotNull(node.owner) { "The node is not attached" }
}
