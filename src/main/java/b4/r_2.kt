package b4

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A navigation controller over [graph]: [current] is the shown destination, [o] the lifecycle
 * owner it follows through its observer [s].
 */
open class r_2(private val graph: D_2) {
    @JvmField
    var current: B_2? = null

    @JvmField
    var o: LifecycleOwner? = null

    // The controller only needs to be registered with its owner's lifecycle.
    @JvmField
    val s: LifecycleObserver = object : LifecycleObserver {}

    /** The current destination. */
    fun g(): B_2? = current

    /** The navigation graph. */
    fun i(): D_2 = graph
}
