package Q0

/**
 * A growable vector over an array: [s] holds the elements, of which the first [Y] are in use.
 */
class d_2<T>(@JvmField var s: Array<T?>) {
    @JvmField
    var Y = 0

    /** Appends [element], growing the array when it is full. */
    fun d(element: T): Boolean {
        if (Y == s.size) {
            s = s.copyOf(maxOf(1, s.size * 2))
        }
        s[Y++] = element
        return true
    }

    /** Removes and returns the element at [index], moving the later ones down. */
    fun q(index: Int): T {
        @Suppress("UNCHECKED_CAST")
        val removed = s[index] as T
        System.arraycopy(s, index + 1, s, index, Y - index - 1)
        s[--Y] = null
        return removed
    }

    fun m(): Boolean = Y == 0
}
