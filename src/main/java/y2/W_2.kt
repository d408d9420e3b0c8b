package y2

import android.view.View

/** View helpers. */
object W_2 {
    /** Sets [delegate] as [view]'s accessibility delegate. */
    @JvmStatic
    fun n(view: View, delegate: View.AccessibilityDelegate?) {
        view.accessibilityDelegate = delegate
    }
}
