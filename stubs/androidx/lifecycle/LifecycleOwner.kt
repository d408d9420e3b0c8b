// Stand-in for androidx.lifecycle.LifecycleOwner (AndroidX Lifecycle, not served by Maven Central).
package androidx.lifecycle

/** Something with a lifecycle that observers can follow. */
interface LifecycleOwner {
    val lifecycle: Lifecycle
}
