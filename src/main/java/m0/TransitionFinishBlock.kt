package m0

import kotlin.coroutines.Continuation

/** The coroutine body that runs [transition] to its end; [completion] is unused until it is started. */
class TransitionFinishBlock(@JvmField val transition: Transition, @JvmField val completion: Continuation<Unit>?) :
    Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Finishes the transition at once and returns Unit, so it never suspends.
     */
    override fun invoke(scope: Any?, continuation: Continuation<Unit>): Any? {
        transition.a()
        return Unit
    }
}
