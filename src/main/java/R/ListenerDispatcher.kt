package R

import consumers.Consumer
import io.sentry.i1_2
import loading.LoadRegistry
import v2.FontLoadResult as LoadResult

/**
 * [Consumer] whose behaviour depends on [optimize]: 0 forwards to the listener held in
 * [delegate], 1 posts the [LoadResult] (or a result of -3 for null) to [delegate], any other
 * value hands the result to every listener registered in [LoadRegistry] under the key held
 * in [delegate].
 */
class ListenerDispatcher(@JvmField val optimize: Int, @JvmField var delegate: Any?) : Consumer<Any?> {

    constructor() : this(0, null)

    override fun accept(input: Any?) {
        when (optimize) {
            0 -> {
                // Mode 0 needs a listener set; otherwise this throws before the input is used.
                val listener = delegate ?: throw NullPointerException("Listener is not set.")
                (listener as Consumer<Any?>).accept(input)
            }
            1 -> (delegate as i1_2).w(
                input as LoadResult? ?: LoadResult(-3))
            else -> {
                val result = input as LoadResult?
                val listeners: ArrayList<*>
                synchronized(LoadRegistry.lock) {
                    val registry = LoadRegistry.pendingListeners
                    // Take the listeners registered under this key and drop them from the registry
                    listeners = registry.get(delegate as String) as ArrayList<*>? ?: return
                    // Removing under the lock means each batch of listeners is handed out once,
                    // even when several calls race for the same key.
                    registry.remove(delegate as String)
                }
                // Listeners are called after the lock is released, so a callback can register
                // again without deadlock.
                for (i in 0 until listeners.size) {
                    (listeners[i] as Consumer<Any?>).accept(result)
                }
            }
        }
    }
}
