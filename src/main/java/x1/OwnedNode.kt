package x1

/**
 * A UI node; it is attached while it has an [owner].
 */
class OwnedNode(@JvmField var owner: NodeOwner?) {
    /**
     * owner is mutable, so the answer can change between calls.
     */
    fun k(): Boolean = owner != null
}
