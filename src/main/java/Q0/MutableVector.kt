package Q0

/**
 * A growable vector over an array: [content] holds the elements, of which the first [size] are in use.
 */
@Suppress("UNCHECKED_CAST")
class MutableVector(content: Array<out Any?>) {
    // The array keeps its element type, so only elements of that type may be added.
    @JvmField
    var content: Array<Any?> = content as Array<Any?>

    @JvmField
    var size = 0

    /** Appends [element], growing the array when it is full. */
    fun add(element: Any?): Boolean {
        if (size == content.size) {
            // Doubles the capacity; an empty array grows to 1, giving 0, 1, 2, 4.
            content = content.copyOf(maxOf(1, content.size * 2))
        }
        content[size++] = element
        return true
    }

    /** Removes and returns the element at [index], moving the later ones down. */
    fun removeAt(index: Int): Any? {
        val removed = content[index]
        // Shifts the size - index - 1 later elements down one place.
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        // Clears the freed slot so the array holds no stale reference.
        content[--size] = null
        return removed
    }

    fun isEmpty(): Boolean = size == 0

    /** Whether an element in use equals [element]. */
    fun contains(element: Any?): Boolean = (0 until size).any { content[it] == element }
}
