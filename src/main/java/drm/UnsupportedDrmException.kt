package drm

/** The DRM scheme is not supported. */
class UnsupportedDrmException(@JvmField val reason: Int) : Exception()
