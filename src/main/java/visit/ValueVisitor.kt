package visit

/** Shown the values of an item, one at a time. */
interface ValueVisitor {
    /**
     * The item comes with each value, so the visitor need not hold it.
     */
    fun visitInt(item: VisitedItem, value: Int)
}
