package concurrent

import futures.FutureCompleter

/** Starts the work behind a future and completes it through [completer]; returns a tag naming it. */
fun interface FutureResolver {
    /**
     * The returned tag may be null.
     */
    fun attachCompleter(completer: FutureCompleter): Any?
}
