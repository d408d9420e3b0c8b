package X9

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A value computed later by [deferred]. */
class DeferredResult(@JvmField val deferred: Deferred<Any?>) {
    /** The completed value; throws if it is not completed yet or failed. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun d(): Any? = deferred.getCompleted()
}
