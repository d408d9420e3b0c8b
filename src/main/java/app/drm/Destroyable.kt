package app.drm

import app.media.MediaFormat

/** Opens DRM sessions for formats that carry DRM data. */
interface Destroyable {
    /**
     * The result is nullable; callers must handle a format that gets no session.
     */
    fun createTransport(dispatcher: DrmEventDispatcher?, format: MediaFormat): DrmSessionHandle?

    /** The crypto type a format needs. */
    fun getTrackCount(format: MediaFormat): Int

    fun defaultOverrideSettings(dispatcher: DrmEventDispatcher?, format: MediaFormat): DrmSessionRef
}
