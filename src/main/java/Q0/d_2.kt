package Q0

/** A growable array: [s] holds the items, the first [Y] of them in use. */
class d_2(@JvmField var s: Array<out Any?>) {
    @JvmField
    var Y = 0

    /** Appends [item], doubling the array when it is full. */
    fun d(item: Any?) {
        if (Y == s.size) {
            s = s.copyOf(maxOf(1, s.size * 2))
        }
        @Suppress("UNCHECKED_CAST")
        (s as Array<Any?>)[Y++] = item
    }
}
