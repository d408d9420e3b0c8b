package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A frame of a restricted suspend function: it may only suspend through its own receiver, so it
 * runs in the empty context and is never intercepted.
 */
public abstract class ContinuationBase(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    /**
     * A null completion is allowed.
     */
    init {
        completion?.let {
            // Restricted suspension carries no dispatcher or job, so any other completion context
            // is rejected at construction.
            require(it.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
