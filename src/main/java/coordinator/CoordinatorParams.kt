package coordinator

import android.view.ViewGroup

/**
 * Layout parameters of a coordinator child, with the behavior that reacts to its siblings.
 */
class CoordinatorParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    @JvmField
    var behavior: Any? = null
}
