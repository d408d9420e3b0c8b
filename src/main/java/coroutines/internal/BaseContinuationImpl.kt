package coroutines.internal

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspended frame that, once resumed, runs its own body and then resumes its completion,
 * unrolling a chain of frames in a loop instead of recursion.
 */
public abstract class BaseContinuationImpl(
    @JvmField public val completion: Continuation<Any?>?
) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        // Loops up the completion chain so deep chains do not overflow the stack.
        while (true) {
            // A resumed frame must have a completion.
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                // Suspended again: this frame will be resumed later, so the loop stops.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            // Released after the body finishes, once per frame.
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                current = completion
                param = outcome
            } else {
                // The first completion that is not a frame ends the chain.
                completion.resumeWith(outcome)
                return
            }
        }
    }

    /**
     * Runs the frame's body from its saved label; returns COROUTINE_SUSPENDED when it suspends
     * again.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspend")
    public abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {
    }

    override fun toString(): String = "Continuation at " + javaClass.name
}
