package capture

/** Why a capture failed. */
class CaptureFailure(@JvmField val reason: Int)
