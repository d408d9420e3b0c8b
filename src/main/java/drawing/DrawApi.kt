package drawing

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** Drawing calls of API 34. */
object DrawApi {
    /** Applies [transaction] with the next frame drawn on [root]. */
    @JvmStatic
    fun applyOnDraw(root: AttachedSurfaceControl, transaction: SurfaceControl.Transaction): Boolean =
        root.applyTransactionOnDraw(transaction)
}
