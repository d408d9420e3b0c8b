package I

/** Thrown when a surface [s] was closed before a session could use it. */
class SurfaceClosedException(message: String, @JvmField val s: Any?) : Exception(message)
