package a1

/** A modifier: the chain of [elements] that decorates a layout node, in order. */
open class q_2(@JvmField val elements: List<Any?>) {
    /** This modifier followed by [other]. */
    fun j(other: q_2): q_2 = q_2(elements + other.elements)
}
