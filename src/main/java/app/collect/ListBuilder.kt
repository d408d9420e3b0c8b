package app.collect

/** Collects items and finishes into a read-only list. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder {
        items.add(item)
        return this
    }

    companion object {
        @JvmStatic
        fun finish(builder: ListBuilder): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(builder.items))
    }
}
