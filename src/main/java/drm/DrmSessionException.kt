package drm

import java.io.IOException

/** A DRM session failed. */
class DrmSessionException(cause: Throwable) : IOException(cause)
