/*
 * Stacks paragraph layouts into one text, recording where each paragraph's characters, lines and
 * top begin, so that group-wide line indices can be mapped back to it.
 */
package layout

import paragraph.ParagraphSearch

/** Paragraphs laid out one under another; character and line indices run on through all of them. */
class ParagraphGroup(paragraphs: List<TextParagraph>) {
    @JvmField
    val infos = ArrayList<ParagraphInfo>()

    @JvmField
    var lineCount = 0

    /**
     * For example, paragraphs of 5 and 3 characters, 2 and 1 lines, and heights 40 and 20 give
     * infos (0, 0, 0) and (5, 2, 40), and lineCount 3.
     */
    init {
        var startIndex = 0
        var top = 0f
        for(paragraph in paragraphs) {
            val layout = paragraph.textLayout.layout
            infos.add(ParagraphInfo(paragraph, startIndex, lineCount, top))
            startIndex += layout.text.length
            lineCount += layout.lineCount
            top += layout.height
        }
    }

    fun checkLineIndex(line: Int) {
        require(line in 0 until lineCount) { "lineIndex($line) is out of bounds [0, $lineCount)" }
    }

    /**
     * Offsets the line's local top by its paragraph's top.
     */
    fun lineTop(line: Int): Float {
        val info = infos[ParagraphSearch.findByLine(line, infos)]
        return info.top + info.paragraph.textLayout.layout.getLineTop(line - info.startLineIndex)
    }

    fun lineBottom(line: Int): Float {
        val info = infos[ParagraphSearch.findByLine(line, infos)]
        return info.top + info.paragraph.textLayout.layout.getLineBottom(line - info.startLineIndex)
    }
}
