package app.dispatch3

/** Receives surface requests; the app supplies it. */
fun interface SurfaceHandler {
    /**
     * A fun interface, so the app may supply a lambda.
     */
    fun onRequest(request: SurfaceRequestInfo)
}
