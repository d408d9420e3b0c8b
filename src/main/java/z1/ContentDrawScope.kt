package z1

import android.graphics.Canvas

/** The scope a drawing modifier draws in, on [canvas]; [a] draws the content it decorates. */
class ContentDrawScope(@JvmField val canvas: Canvas, private val content: () -> Unit) {
    fun a() {
        content()
    }
}
