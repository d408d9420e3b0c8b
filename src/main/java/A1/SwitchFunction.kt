package A1

import java.util.concurrent.CancellationException

/**
 * A function of one argument whose [kind] picks the job. 27 ends a recomposer ([first]) once its
 * runner job has completed: the effect job's cause ([second]) becomes its close cause, keeping a
 * runner failure as suppressed, and the state becomes ShutDown. 29 writes an edit command for the
 * batch error log: " > " before the command that failed ([first]), three spaces before the others.
 */
class SwitchFunction(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        if (kind == 29) {
            // An identity test, so only the very command that failed gets the marker.
            val prefix = if (arg === first) " > " else "   "
            return prefix + arg
        }
        val recomposer = first as O0.Recomposer
        val runnerCause = arg as Throwable?
        val cause = second as Throwable?
        synchronized(recomposer.b) {
            // A cancelled runner is the normal way to stop, so only other failures are kept as
            // suppressed.
            if (cause != null && runnerCause != null && runnerCause !is CancellationException) {
                cause.addSuppressed(runnerCause)
            }
            recomposer.d = cause
            recomposer.r.k(O0.RecomposerShutdownState.ShutDown)
        }
        return Unit
    }
}
