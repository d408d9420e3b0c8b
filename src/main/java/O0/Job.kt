package O0

/**
 * A background job that ends once, when cancelled ([b]); completion handlers ([f0]) are told the
 * cause, at once if it has already ended.
 */
class Job {
    private val handlers = ArrayList<(Throwable?) -> Any?>()
    private var ended = false
    private var cause: Throwable? = null

    fun b(cause: Throwable?) {
        val toRun = synchronized(this) {
            // Only the first call records a cause; later ones return here.
            if (ended) return
            ended = true
            this.cause = cause
            // Handlers run after the lock is released, so one may call back into this job.
            ArrayList(handlers).also { handlers.clear() }
        }
        toRun.forEach { it(cause) }
    }

    fun f0(handler: (Throwable?) -> Any?) {
        synchronized(this) {
            if (!ended) {
                handlers.add(handler)
                return
            }
        }
        handler(cause)
    }
}
