package app.drm

/** A DRM session failure with its playback error code. */
class DrmSessionError(@JvmField val errorCode: Int, cause: Throwable) : Exception(cause)
