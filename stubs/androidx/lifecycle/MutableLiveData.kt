// Stand-in for androidx.lifecycle.MutableLiveData (AndroidX Lifecycle, not served by Maven Central).
package androidx.lifecycle

/** Live data whose value anyone may set. */
open class MutableLiveData<T> : LiveData<T>() {
    override var value: T?
        get() = super.value
        set(newValue) = publish(newValue)
}
