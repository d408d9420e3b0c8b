// Stand-in for androidx.lifecycle.LiveData (AndroidX Lifecycle): forever observers only.
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a value and tells every observer of each new one, on the thread that sets it; an observer
 * added after a value was set receives that value at once.
 */
open class LiveData<T> {
    private val observers = CopyOnWriteArrayList<Observer<in T>>()
    @Volatile private var hasValue = false
    @Volatile private var data: T? = null

    open val value: T?
        get() = data

    /** Stores the value and tells every observer. */
    protected fun publish(newValue: T?) {
        data = newValue
        hasValue = true
        @Suppress("UNCHECKED_CAST")
        for (observer in observers) observer.onChanged(newValue as T)
    }

    /**
     * Unlike AndroidX, this accepts callers off the main thread without throwing.
     */
    fun observeForever(observer: Observer<in T>) {
        if (!observers.addIfAbsent(observer)) return
        @Suppress("UNCHECKED_CAST")
        if (hasValue) observer.onChanged(data as T)
    }

    /** Takes any observer, so live data of an unknown type can drop one; an unknown one is ignored. */
    fun removeObserver(observer: Observer<*>) {
        observers.remove(observer)
    }
}
