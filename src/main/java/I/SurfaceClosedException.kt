package I

/** Thrown when a surface [surface] was closed before a session could use it. */
class SurfaceClosedException(message: String, @JvmField val surface: Any?) : Exception(message)
