package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marks a frame whose intercepted continuation was released; it must never run again.
 */
internal object CompletedContinuation : Continuation<Any?> {
    /**
     * Both context and resume throw, so a released frame that runs again fails loudly.
     */
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
