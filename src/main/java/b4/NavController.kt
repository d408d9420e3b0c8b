package b4

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A navigation controller over [graph]: [current] is the shown destination, [o] the lifecycle
 * owner it follows through its observer [s].
 */
open class NavController(private val graph: NavGraph) {
    /**
     * Starts null; g() returns null until a destination is assigned.
     */
    @JvmField
    var current: NavDestination? = null

    @JvmField
    var o: LifecycleOwner? = null

    // The controller only needs to be registered with its owner's lifecycle.
    @JvmField
    val s: LifecycleObserver = object : LifecycleObserver {}

    /** The current destination. */
    fun g(): NavDestination? = current

    /** The navigation graph. */
    fun i(): NavGraph = graph
}
