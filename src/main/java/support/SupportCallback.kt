package support

import android.os.Bundle

/**
 * Told when a codec's buffers change, with the new settings if there are any.
 */
interface SupportCallback {
    /**
     * The bundle is null when no new settings came with the change.
     */
    fun onBuffersChanged(bundle: Bundle?)
}
