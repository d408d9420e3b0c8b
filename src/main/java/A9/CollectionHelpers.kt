package A9

/** Collection helpers. */
object CollectionHelpers {
    /**
     * Appends each of [items], turned to text by [transform], to [buffer], one a line. [mask] is the
     * defaults mask of the call: every other joining option keeps its default.
     */
    @JvmStatic
    fun appendLines(items: Iterable<*>, buffer: Appendable, transform: (Any?) -> Any?, mask: Int): Appendable {
        // Newlines go only between items, so there is no trailing newline, and an empty iterable
        // writes nothing.
        var first = true
        for (item in items) {
            if (!first) {
                buffer.append('\n')
            }
            // The transform must return a CharSequence; any other result fails this cast.
            buffer.append(transform(item) as CharSequence)
            first = false
        }
        return buffer
    }
}
