package app.drm

/** A session that could not be opened; it holds the error why. */
class FailedDrmSession(@JvmField val error: DrmSessionError) : DrmSessionHandle
