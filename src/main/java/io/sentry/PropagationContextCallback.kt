package io.sentry

import tracing.PropagationContext

/** Runs with the scope's propagation context. */
fun interface PropagationContextCallback {
    /**
     * A fun interface, so a Kotlin lambda can stand for it.
     */
    fun c(context: PropagationContext)
}
