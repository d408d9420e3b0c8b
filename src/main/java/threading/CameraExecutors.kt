package threading

import java.util.concurrent.Executor

/** The executors camera callbacks run on. */
object CameraExecutors {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }
}
