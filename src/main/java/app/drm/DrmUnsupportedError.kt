package app.drm

/** Thrown where the platform cannot play DRM-protected content. */
class DrmUnsupportedError : Exception("DRM is not supported")
