package io.sentry.android.replay.viewhierarchy

import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The laid-out lines of a text view, over an android [Layout]: the line count, a line's start,
 * visible end, ellipsis count, top and bottom, the horizontal position of an offset, and
 * [dominantTextColor], the text's first foreground colour if it has one.
 */
class TextLayout(@JvmField val layout: Layout) {
    fun getLineCount(): Int = layout.lineCount

    fun getLineStart(line: Int): Int = layout.getLineStart(line)

    fun getLineVisibleEnd(line: Int): Int = layout.getLineVisibleEnd(line)

    fun getEllipsisCount(line: Int): Int = layout.getEllipsisCount(line)

    /**
     * Layout finds the line from the offset itself, so [line] is not used.
     */
    fun getPrimaryHorizontal(line: Int, offset: Int): Float = layout.getPrimaryHorizontal(offset)

    fun getLineTop(line: Int): Int = layout.getLineTop(line)

    fun getLineBottom(line: Int): Int = layout.getLineBottom(line)

    fun dominantTextColor(): Int? {
        // Text that is not Spanned carries no colour spans, so the result is null.
        val text = layout.text as? Spanned ?: return null
        // The first span returned wins, even if it colours only part of the text.
        return text.getSpans(0, text.length, ForegroundColorSpan::class.java).firstOrNull()?.foregroundColor
    }
}
