package Q0

/**
 * A growable vector over an array: [s] holds the elements, of which the first [Y] are in use.
 */
@Suppress("UNCHECKED_CAST")
class MutableVector(content: Array<out Any?>) {
    // The array keeps its element type, so only elements of that type may be added.
    @JvmField
    var s: Array<Any?> = content as Array<Any?>

    @JvmField
    var Y = 0

    /** Appends [element], growing the array when it is full. */
    fun d(element: Any?): Boolean {
        if (Y == s.size) {
            s = s.copyOf(maxOf(1, s.size * 2))
        }
        s[Y++] = element
        return true
    }

    /** Removes and returns the element at [index], moving the later ones down. */
    fun q(index: Int): Any? {
        val removed = s[index]
        System.arraycopy(s, index + 1, s, index, Y - index - 1)
        s[--Y] = null
        return removed
    }

    fun m(): Boolean = Y == 0

    /** Whether an element in use equals [element]. */
    fun j(element: Any?): Boolean = (0 until Y).any { s[it] == element }
}
