package paragraph

import layout.ParagraphInfo

/**
 * findByLine returns -1 when infos is empty or every paragraph starts after line.
 */
object ParagraphSearch {
    /** The index in [infos] of the paragraph holding [line]: the last one starting at or before it. */
    @JvmStatic
    fun findByLine(line: Int, infos: List<ParagraphInfo>): Int = infos.indexOfLast { it.startLineIndex <= line }
}
