// Stand-in for androidx.lifecycle.Lifecycle (AndroidX Lifecycle, not served by Maven Central).
package androidx.lifecycle

/** A lifecycle that keeps the observers following it, in the order they were added. */
open class Lifecycle {
    @JvmField
    val observers = LinkedHashSet<LifecycleObserver>()

    open fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
    }

    open fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }
}
