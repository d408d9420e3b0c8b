package app.dispatch3

/** A resource released by closing what it wraps; a failing close propagates to the caller. */
open class ReleasableResource(private val resource: AutoCloseable) {
    fun release() {
        // Each call closes again, and AutoCloseable.close need not tolerate that.
        resource.close()
    }
}
