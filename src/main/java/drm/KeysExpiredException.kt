package drm

/** The content's DRM keys expired. */
class KeysExpiredException : Exception()
