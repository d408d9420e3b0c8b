/*
 * Builds tasks already completed, via complete, with the given result.
 */
package results

import tasks.Task

/**
 * Ready-made tasks.
 */
object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task<T>().also { it.complete(result, null) }
}
