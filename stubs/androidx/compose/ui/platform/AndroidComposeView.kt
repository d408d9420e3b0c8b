// Stand-in for androidx.compose.ui.platform.AndroidComposeView (Jetpack Compose UI).
package androidx.compose.ui.platform

import android.content.Context
import android.view.ViewGroup

/**
 * The view that owns a layout tree: [androidViewsHandler] holds its view holders,
 * [endApplyChangesListeners] the requests to run once changes are applied, and
 * [measureAndLayoutRequested] is set when a layout pass is wanted.
 */
class AndroidComposeView(context: Context) : ViewGroup(context), z1.LayoutOwner {
    @JvmField
    val endApplyChangesListeners = Q0.MutableVector(arrayOfNulls<Any>(16))

    @JvmField
    var measureAndLayoutRequested = false

    /** Created and added as a child on first use. */
    val androidViewsHandler: AndroidViewsHandler by lazy { AndroidViewsHandler(context).also { addView(it) } }

    /**
     * Does nothing here, unlike AndroidX, where it runs layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed by the layout tree, not by this group.
    }
}
