package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** Fragment transition helpers. */
object FragmentTransitionBounds {
    /** Sets [bounds] to where [view] is on screen. */
    @JvmStatic
    fun getBoundsOnScreen(bounds: Rect, view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // For example, a 100x50 view at (10, 40) gives (10, 40, 110, 90).
        bounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
