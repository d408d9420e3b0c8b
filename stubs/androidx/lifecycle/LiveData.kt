// Stand-in for androidx.lifecycle.LiveData (AndroidX Lifecycle): forever observers only.
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

open class LiveData<T> {
    private val observers = CopyOnWriteArrayList<Observer<in T>>()
    private var data: Any? = NOT_SET

    @Suppress("UNCHECKED_CAST")
    open fun getValue(): T? = if(data === NOT_SET) null else data as T

    /** Sets the value and tells every observer. */
    protected open fun setValue(value: T) {
        data = value
        for(observer in observers) observer.onChanged(value)
    }

    /** A new observer is told the current value at once, if one is set. */
    @Suppress("UNCHECKED_CAST")
    fun observeForever(observer: Observer<in T>) {
        if(observers.addIfAbsent(observer) && data !== NOT_SET) observer.onChanged(data as T)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    private companion object {
        val NOT_SET = Any()
    }
}
