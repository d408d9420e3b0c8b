package a1

/** A modifier: the chain of [elements] that decorates a layout node, in order. */
open class ModifierChain(@JvmField val elements: List<Any?>) {
    /** This modifier followed by [other]. */
    fun j(other: ModifierChain): ModifierChain = ModifierChain(elements + other.elements)
}
