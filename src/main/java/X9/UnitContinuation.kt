package X9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A suspended caller waiting for Unit; resuming it hands the result on to [delegate].
 */
class UnitContinuation(private val delegate: Continuation<Unit>) : Continuation<Unit> {
    /**
     * Shares the delegate's context, so dispatch and cancellation follow the delegate.
     */
    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<Unit>) {
        delegate.resumeWith(result)
    }
}
