package app.drm

/** Receives DRM session events. */
open class DrmEventDispatcher
