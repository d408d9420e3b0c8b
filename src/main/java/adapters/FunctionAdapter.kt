package adapters

import concurrent.PendingFuture
import futures.AsyncFunction
import lambdas.CameraXFunction

/** Adapts [target] to a future-returning function; [kind] 24 applies a [CameraXFunction]. */
class FunctionAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : AsyncFunction {
    /**
     * Casts target without checking kind, so a target of another type throws ClassCastException.
     */
    override fun apply(input: Any?): PendingFuture = (target as CameraXFunction).apply(input)
}
