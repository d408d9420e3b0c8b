package launch

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import work.StartToken

/** Runs work under start tokens on [executor] and stops it again by token. */
class WorkLauncher(private val executor: ExecutorService) {
    private val running = HashMap<StartToken, Future<*>>()

    fun startWork(token: StartToken, work: Runnable) {
        // Starting a token twice replaces its stored future, so a stop reaches only the latest
        // work.
        synchronized(running) { running[token] = executor.submit(work) }
    }

    /** Interrupts the token's work and records [reason] on it; a token not started is ignored. */
    fun stopWork(token: StartToken, reason: Int) {
        // Removed first, so a second stop of the same token is ignored and records no reason.
        val work = synchronized(running) { running.remove(token) } ?: return
        token.stopReason = reason
        work.cancel(true)
    }
}
