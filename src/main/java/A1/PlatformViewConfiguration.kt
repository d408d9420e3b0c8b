package A1

import android.view.ViewConfiguration

/** The view configuration of the platform; [e] is the fastest fling, in pixels a second. */
open class PlatformViewConfiguration(private val configuration: ViewConfiguration) {
    /**
     * The scaled value already accounts for display density, so it is in pixels.
     */
    open fun e(): Float = configuration.scaledMaximumFlingVelocity.toFloat()
}
