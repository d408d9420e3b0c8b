// Stand-in for androidx.lifecycle.Observer (AndroidX Lifecycle, not served by Maven Central).
package androidx.lifecycle

/** Told of each new value of the live data it observes. */
fun interface Observer<T> {
    fun onChanged(value: T)
}
