package L

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** An executor running its tasks on a [Handler]'s thread. */
class d_2(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
