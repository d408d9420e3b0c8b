package surface

import android.window.SurfaceSyncGroup

/** Holds the surface sync group of the last surface change. */
class SyncGroupHolder {
    /**
     * Null until a surface change has made a group.
     */
    @JvmField
    var syncGroup: SurfaceSyncGroup? = null
}
