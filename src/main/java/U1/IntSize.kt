package U1

/** A size packed as width in the high and height in the low half of [a]. */
class IntSize(@JvmField val a: Long) {
    /**
     * Compares the packed long only, so width and height both count.
     */
    override fun equals(other: Any?): Boolean = other is IntSize && other.a == a

    override fun hashCode(): Int = a.hashCode()
}
