package messaging

import java.util.concurrent.Executor

/**
 * Runs work at once on the calling thread.
 */
class DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        // Runs before execute returns; an exception from the command reaches the caller.
        command.run()
    }

    companion object {
        @JvmField
        val instance = DirectExecutor()
    }
}
