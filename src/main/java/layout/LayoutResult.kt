package layout

import paragraph.ParagraphSearch

/** A laid-out text: the character and line positions of its [paragraphs]. */
class LayoutResult(@JvmField val paragraphs: ParagraphGroup) {
    private fun lineInfo(line: Int) = paragraphs.infos[ParagraphSearch.findByLine(line, paragraphs.infos)]

    fun lineStart(line: Int): Int {
        val info = lineInfo(line)
        return info.startIndex + info.paragraph.textLayout.layout.getLineStart(line - info.startLineIndex)
    }

    /** With [visibleEnd], trailing whitespace is left out. */
    fun lineEnd(line: Int, visibleEnd: Boolean): Int {
        val info = lineInfo(line)
        val layout = info.paragraph.textLayout.layout
        val local = line - info.startLineIndex
        return info.startIndex + if(visibleEnd) layout.getLineVisibleEnd(local) else layout.getLineEnd(local)
    }

    fun lineLeft(line: Int): Float {
        val info = lineInfo(line)
        // No offset is added: paragraphs only stack vertically, so the local left is also the
        // group's left.
        return info.paragraph.textLayout.layout.getLineLeft(line - info.startLineIndex)
    }

    /** The x of character [offset]: its primary position, or its secondary one without [usePrimary]. */
    fun horizontalPosition(offset: Int, usePrimary: Boolean): Float {
        // The last paragraph starting at or before the offset; an offset before all of them falls
        // back to the first.
        val info = paragraphs.infos[maxOf(0, paragraphs.infos.indexOfLast { it.startIndex <= offset })]
        val layout = info.paragraph.textLayout.layout
        val local = offset - info.startIndex
        return if(usePrimary) layout.getPrimaryHorizontal(local) else layout.getSecondaryHorizontal(local)
    }
}
