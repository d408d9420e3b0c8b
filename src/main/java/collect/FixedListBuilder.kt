package collect

/** Collects items and builds a [FixedList] of them. */
class FixedListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): FixedListBuilder {
        items.add(item)
        return this
    }

    /**
     * Items are copied, so adding after build leaves the built list unchanged.
     */
    fun build(): FixedList = FixedList.copyOf(items)
}
