package app.cache

import android.media.CamcorderProfile

/** The camcorder profiles each camera offers. */
interface Cache {
    /**
     * The result is nullable, so callers must handle a missing profile.
     */
    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile?

    fun hasProfile(cameraId: Int, quality: Int): Boolean
}
