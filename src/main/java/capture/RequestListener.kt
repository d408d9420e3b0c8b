package capture

/** Receives the results of one capture [request]. */
class RequestListener(@JvmField val request: CaptureRequest)
