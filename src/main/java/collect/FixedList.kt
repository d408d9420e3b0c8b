/*
 * Wraps a private list copy as a read-only List, made by FixedListBuilder or copyOf.
 */
package collect

/** A list that cannot change after it is built. */
class FixedList private constructor(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]

    companion object {
        @JvmStatic
        fun builder(): FixedListBuilder = FixedListBuilder()


        /**
         * A FixedList is returned as is; other collections are copied.
         */
        @JvmStatic
        fun copyOf(source: Collection<*>): FixedList = source as? FixedList ?: FixedList(ArrayList(source))
    }
}
