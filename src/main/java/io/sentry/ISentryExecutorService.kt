package io.sentry

import java.util.concurrent.Future

/**
 * The SDK's background executor: [f] closes it within a timeout and [o] tells whether it is closed.
 */
interface ISentryExecutorService {
    /**
     * The returned Future lets callers wait on or cancel the command.
     */
    fun submit(command: Runnable): Future<*>
    fun schedule(runnable: Runnable, delay: Long): Future<*>
    fun f(timeoutMillis: Long)
    fun o(): Boolean
}
