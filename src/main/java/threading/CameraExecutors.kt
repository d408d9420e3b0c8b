package threading

import java.util.concurrent.Executor
import messaging.DirectExecutor

/** The executors camera callbacks run on. */
object CameraExecutors {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = DirectExecutor.instance
}
