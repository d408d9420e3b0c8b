package binding

/** A binding whose listeners are held both in its [group]'s items and in [listeners]. */
class ItemBinding2 {
    /**
     * Items here and listeners below are separate lists; changing one leaves the other.
     */
    @JvmField
    val group = Group()
    @JvmField
    val listeners = ArrayList<Any?>()

    class Group {
        @JvmField
        val items = ArrayList<Any?>()
    }
}
