package X9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine builders. */
object CoroutineBuilders {
    /**
     * Launches [block] in [scope] with [start]; bit 1 of [mask] leaves the context at its default,
     * bit 2 the start.
     */
    @JvmStatic
    fun launch(scope: ContextScope, context: CoroutineContext?, start: CoroutineStartMode, block: Function2<Any?, Continuation<Unit>, Any?>, mask: Int): Job {
        // A null context also falls back to the empty context.
        val coroutineContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        // Maps by enum name, so CoroutineStartMode names must match CoroutineStart's.
        val coroutineStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.valueOf(start.name)
        return scope.launch(coroutineContext, coroutineStart) {
            // Runs block with the coroutine's own continuation; a suspended return waits for its
            // resume.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> block.invoke(this, continuation) }
        }
    }
}
