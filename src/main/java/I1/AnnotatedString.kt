package I1

/**
 * A text with style spans. [mask] is the defaults mask of the call that built it; the spans are
 * kept only when given.
 */
class AnnotatedString(mask: Int, @JvmField val text: String, @JvmField val spanStyles: List<Any?>?) {
    override fun equals(other: Any?): Boolean = other is AnnotatedString && other.text == text && other.spanStyles == spanStyles

    /**
     * Only the text is hashed, which is consistent with equals because equal strings have equal
     * text.
     */
    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
