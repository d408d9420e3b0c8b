package app.dispatch3

import android.graphics.Bitmap

/** The app's callback for one capture request; its calls are dispatched on the app's executor. */
interface CaptureCallback {
    /** An in-memory capture: the callback owns [image] and closes it. */
    fun onCaptureSuccess(image: CapturedImage)

    fun onImageSaved(result: SavedImageResult)

    fun onPostviewBitmapAvailable(bitmap: Bitmap)

    /**
     * The failure's cause holds the underlying exception when there is one.
     */
    fun onError(failure: CaptureFailure)
}
