package x1

/**
 * A UI node; it is attached while it has an [owner].
 */
class s_2(@JvmField var owner: NodeOwner?) {
    fun k(): Boolean = owner != null
}
