package futures

import concurrent.PendingFuture

/** Maps a value to a future of the next value. */
fun interface AsyncFunction {
    /**
     * The returned future is followed, not its value; see Futures.transform.
     */
    fun apply(input: Any?): PendingFuture
}
