package app.dispatch3

/** The outcome of an image saved to its output, handed to CaptureCallback.onImageSaved. */
open class SavedImageResult
