package capture

import androidx.lifecycle.Observer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Observes live data and passes each value to [listener] on [executor] while [active]. */
class StateObserver(@JvmField val executor: Executor, @JvmField val listener: StateListener) : Observer<Any?> {
    @JvmField
    val active = AtomicBoolean(true)

    override fun onChanged(value: Any?) {
        executor.execute {
            if(active.get()) listener.onNewData(value)
        }
    }
}
