package rendering

import android.graphics.Bitmap
import android.graphics.Matrix
import concurrent.PendingFuture
import futures.ImmediateFuture
import java.io.ByteArrayOutputStream

/** Makes pictures from the last camera frame. */
class ImageProcessor {
    @JvmField
    var lastFrame: Bitmap? = null

    /** A future of the last frame, rotated and JPEG-compressed; failed when there is no frame. */
    fun takePicture(jpegQuality: Int, rotationDegrees: Int): PendingFuture {
        // lastFrame is read once, so a frame replaced during the call is not mixed in.
        val frame = lastFrame ?: return ImmediateFuture(1, IllegalStateException("No frame to capture."))
        // A 90 degree turn swaps width and height. The final true filters the rotated pixels.
        val rotated = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true)
        val jpeg = ByteArrayOutputStream()
        // Quality runs from 0 to 100; values outside that range throw IllegalArgumentException.
        rotated.compress(Bitmap.CompressFormat.JPEG, jpegQuality, jpeg)
        return ImmediateFuture(0, jpeg.toByteArray())
    }
}
