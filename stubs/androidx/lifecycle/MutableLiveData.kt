// Stand-in for androidx.lifecycle.MutableLiveData (AndroidX Lifecycle).
package androidx.lifecycle

open class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
