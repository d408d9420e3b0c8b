// Stand-in for androidx.compose.ui.platform.AndroidComposeView (Jetpack Compose UI).
package androidx.compose.ui.platform

import android.content.Context
import android.view.ViewGroup

/**
 * The view that owns a layout tree: [androidViewsHandler] holds its view holders, [B1_2] the requests
 * to run once changes are applied, and [I0] is set when a layout pass is wanted.
 */
class AndroidComposeView(context: Context) : ViewGroup(context), z1.LayoutOwner {
    @JvmField
    val B1_2 = Q0.MutableVector(arrayOfNulls<Any>(16))

    @JvmField
    var I0 = false

    /** Created and added as a child on first use. */
    val androidViewsHandler: AndroidViewsHandler by lazy { AndroidViewsHandler(context).also { addView(it) } }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed by the layout tree, not by this group.
    }
}
