package app.dispatch3

/** Closes what a failed capture leaves open. */
open class ResourceCloser(resource: AutoCloseable) : ReleasableResource(resource) {
    /**
     * Another name for release; exceptions from the wrapped close pass through.
     */
    fun close() = release()
}
