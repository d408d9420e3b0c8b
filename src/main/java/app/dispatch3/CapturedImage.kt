package app.dispatch3

import android.graphics.Bitmap

/** A captured image; closing it recycles its pixels, so it must not be used afterwards. */
class CapturedImage(private val bitmap: Bitmap) : AutoCloseable {
    override fun close() {
        // Bitmap.recycle frees the pixels; reading them afterwards throws.
        bitmap.recycle()
    }
}
