package io.sentry

import tracing.PropagationContext

/** Runs with the scope's propagation context. */
fun interface Q0_2 {
    fun c(context: PropagationContext)
}
