package camera

/** The camera operation was cancelled, by the camera closing or by a newer request. */
class CancelledOperationException(message: String) : Exception(message)
