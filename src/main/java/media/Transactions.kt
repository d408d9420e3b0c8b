/*
 * Returns a fresh, empty SurfaceControl transaction on each call; none is shared.
 */
package media

import android.view.SurfaceControl

/** Creates surface transactions. */
object Transactions {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
