package tasks

import java.util.concurrent.CountDownLatch

/**
 * Counts the latch down when the task completes, whatever its outcome.
 */
class CountDownLatchListener(private val latch: CountDownLatch) : OnCompleteListener {
    override fun onComplete(task: Task<*>) {
        // Counts down on failure too, so waiters never hang on an error.
        latch.countDown()
    }
}
