package A9

/** List helpers. */
object ListHelpers {
    /** Removes and returns the first element of [list]; null when it is empty. */
    @JvmStatic
    fun removeFirstOrNull(list: MutableList<*>): Any? = if (list.isEmpty()) null else list.removeAt(0)
}
