package io.sentry.android.replay.viewhierarchy

import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The laid-out lines of a text view, over an android [Layout]: [q] line count, [n] a line's first
 * character, [w] its visible end, [y] its ellipsis count, [i] the horizontal position of an offset,
 * [h] and [l] a line's top and bottom, [t] the text's first foreground colour if it has one.
 */
class TextLayout(@JvmField val layout: Layout) {
    fun q(): Int = layout.lineCount

    fun n(line: Int): Int = layout.getLineStart(line)

    fun w(line: Int): Int = layout.getLineVisibleEnd(line)

    fun y(line: Int): Int = layout.getEllipsisCount(line)

    fun i(line: Int, offset: Int): Float = layout.getPrimaryHorizontal(offset)

    fun h(line: Int): Int = layout.getLineTop(line)

    fun l(line: Int): Int = layout.getLineBottom(line)

    fun t(): Int? {
        val text = layout.text as? Spanned ?: return null
        return text.getSpans(0, text.length, ForegroundColorSpan::class.java).firstOrNull()?.foregroundColor
    }
}
