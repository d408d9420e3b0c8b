// Stand-in for androidx.lifecycle.LifecycleObserver (AndroidX Lifecycle, not served by Maven Central).
package androidx.lifecycle

/** Marks an object that follows a lifecycle. */
interface LifecycleObserver
