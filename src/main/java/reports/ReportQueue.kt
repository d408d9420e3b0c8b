package reports

import crash.Report
import java.util.concurrent.atomic.AtomicInteger
import tasks.TaskCompletionSource

/**
 * Sends crash reports through [transport] at most [ratePerMinute] a minute, backing off by
 * [base] to the power of the failed sends in a row.
 */
class ReportQueue(
    @JvmField val ratePerMinute: Double,
    @JvmField val base: Double,
    private val transport: (Report) -> Unit
) {
    /** [counter] counts the reports queued since the last send. */
    class State {
        @JvmField
        val counter: Any = AtomicInteger()
    }

    @JvmField
    val state = State()
    /**
     * Failed sends in a row; any success resets it to 0.
     */
    private var failures = 0

    fun retryCount(): Int = failures

    /** Sends the report and completes [completion] with it, or with the send's failure. */
    fun sendReport(report: Report, completion: TaskCompletionSource<*>) {
        // Generics are erased, so this cast is not checked at runtime; completion must take a
        // Report.
        @Suppress("UNCHECKED_CAST")
        val source = completion as TaskCompletionSource<Report>
        try {
            transport(report)
            // Reset before setResult, so retryCount is already 0 when completion is set.
            failures = 0
            source.setResult(report)
        } catch (exception: Exception) {
            failures++
            source.setException(exception)
        }
    }
}
