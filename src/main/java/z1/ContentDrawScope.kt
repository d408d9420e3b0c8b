package z1

import android.graphics.Canvas

/** The scope a drawing modifier draws in, on [canvas]; [drawContent] draws the content it decorates. */
class ContentDrawScope(@JvmField val canvas: Canvas, private val content: () -> Unit) {
    fun drawContent() {
        // Runs the decorated content; without this call only the decoration draws.
        content()
    }
}
