package G

/** Why a camera is in an error state: the error [code] and its [cause]. */
class CameraStateError(@JvmField val code: Int, @JvmField val cause: Throwable?)
