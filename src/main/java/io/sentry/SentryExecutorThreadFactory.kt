package io.sentry

import java.util.concurrent.ThreadFactory

/**
 * Makes the SDK's daemon worker threads, numbered from 1 in creation order, so they never keep the
 * process alive.
 */
class SentryExecutorThreadFactory(private val kind: Int) : ThreadFactory {
    private var count = 0

    /**
     * Synchronized so that concurrent calls never share a number.
     */
    @Synchronized
    override fun newThread(runnable: Runnable): Thread {
        // The first thread gets 1, for example SentryExecutor-2-1 for kind 2.
        count++
        val thread = Thread(runnable, "SentryExecutor-$kind-$count")
        thread.isDaemon = true
        return thread
    }
}
