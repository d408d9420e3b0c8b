package state

import capture.StateObserver
import app.dispatch3.TaskRunnable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Attaches a [DataObserver] to live data: each change is delivered on [executor] (by TaskRunnable
 * case 17) while [active] is set; clearing it drops later changes.
 */
open class ObserverAdapter(private val executor: Executor, @JvmField val observer: DataObserver) : StateObserver() {
    @JvmField val active = AtomicBoolean(true)

    override fun onChanged(value: Any?) {
        // Posts every change whether active or not; any dropping is left to the queued task.
        executor.execute(TaskRunnable(this, 17, value))
    }
}
