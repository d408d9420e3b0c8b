package layout

/** A paragraph of a group, with its first character and first line in the whole text and its top. */
class ParagraphInfo(
    @JvmField val paragraph: TextParagraph,
    @JvmField val startIndex: Int,
    @JvmField val startLineIndex: Int,
    @JvmField val top: Float
)
