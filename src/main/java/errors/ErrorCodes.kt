package errors

/** A playback error's metrics code and sub-code. */
class ErrorCodes(@JvmField val errorCode: Int, @JvmField val subErrorCode: Int)
