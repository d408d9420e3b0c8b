package V9

/**
 * Text functions.
 */
object TextHelpers {
    /** The part of [text] that [range] covers, both ends included. */
    @JvmStatic
    fun substring(text: CharSequence, range: S9.ClosedIntRange): String = text.substring(range.first, range.last + 1)
}
