package io.sentry.android.replay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/**
 * Records the screen for a replay: the [screenshot], scaled from the screen by [scaleX] and
 * [scaleY] through [prescaledMatrix]; [singlePixelBitmap] is drawn through
 * [singlePixelBitmapCanvas] to sample a colour, and [maskingPaint] is the paint masks are drawn with.
 */
class ScreenshotRecorder(@JvmField val screenshot: Bitmap, scaleX: Float, scaleY: Float) {
    /**
     * Each of these values is built on first use only.
     */
    @JvmField
    val prescaledMatrix: Lazy<Matrix> = lazy { Matrix().apply { preScale(scaleX, scaleY) } }

    @JvmField
    val singlePixelBitmap: Lazy<Bitmap> = lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    /**
     * Reading the canvas also creates the single-pixel bitmap, so the canvas always draws into
     * that same bitmap.
     */
    @JvmField
    val singlePixelBitmapCanvas: Lazy<Canvas> = lazy { Canvas(singlePixelBitmap.value) }

    @JvmField
    val maskingPaint: Lazy<Paint> = lazy { Paint() }
}
