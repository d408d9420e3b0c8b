package coordinator

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Layout parameters of a coordinator child, with the behavior that reacts to its siblings.
 */
class CoordinatorParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    /**
     * Null when the child has no behavior attached.
     */
    @JvmField
    var behavior: CoordinatorLayout.Behavior<View>? = null
}
