package callbacks

import android.os.Bundle

/**
 * Lifecycle callbacks a component registers; replayed up to its holder's state when it registers late.
 */
interface StateCallback {
    /**
     * savedState is null when there is no saved state to restore.
     */
    fun onCreate(savedState: Bundle?)
    fun onStart()
    fun onResume()
    fun onStop()
}
