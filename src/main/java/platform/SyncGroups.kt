package platform

import android.window.SurfaceSyncGroup

/** Creates surface sync groups (API 34). */
object SyncGroups {
    /**
     * The string only labels the group. Callers must check the API level first.
     */
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("video-surface-sync")
}
