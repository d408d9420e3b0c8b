package io.sentry.android.replay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/**
 * Records the screen for a replay: the screenshot [t0], scaled from the screen by [scaleX] and
 * [scaleY] through [v0]; [s0] is a one-pixel bitmap drawn through [u0] to sample a colour, and [r0]
 * the paint masks are drawn with.
 */
class ScreenshotRecorder(@JvmField val t0: Bitmap, scaleX: Float, scaleY: Float) {
    @JvmField
    val v0: Lazy<Matrix> = lazy { Matrix().apply { preScale(scaleX, scaleY) } }

    @JvmField
    val s0: Lazy<Bitmap> = lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    @JvmField
    val u0: Lazy<Canvas> = lazy { Canvas(s0.value) }

    @JvmField
    val r0: Lazy<Paint> = lazy { Paint() }
}
