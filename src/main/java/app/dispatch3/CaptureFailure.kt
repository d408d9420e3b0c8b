package app.dispatch3

/** Why a capture request failed, as handed to CaptureCallback.onError. */
class CaptureFailure(message: String?, cause: Throwable?) : Exception(message, cause)
