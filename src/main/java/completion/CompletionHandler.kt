/*
 * Passes a finished coroutine's outcome to a future's completer: a normal finish passes on the
 * deferred's value, a cancellation cancels it, and any other failure becomes its exception.
 */
package completion

import futures.FutureCompleter
import java.util.concurrent.CancellationException

/** Kind 8: passes [deferred]'s outcome to [completer] when it completes. */
class CompletionHandler(
    @JvmField val completer: FutureCompleter, @JvmField val kind: Int, @JvmField val deferred: coroutines.DeferredValue,
) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            // A null cause means the deferred finished normally, so getCompleted has a value to
            // return.
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
