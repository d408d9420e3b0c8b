package U1

/** A size packed as width in the high and height in the low half of [a]. */
class j_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is j_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()
}
