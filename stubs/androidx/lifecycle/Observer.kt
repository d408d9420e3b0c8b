// Stand-in for androidx.lifecycle.Observer (AndroidX Lifecycle).
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
