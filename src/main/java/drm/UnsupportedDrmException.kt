package drm

/** The DRM scheme is not supported. */
class UnsupportedDrmException : Exception()
