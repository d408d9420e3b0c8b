package tracing

import io.sentry.protocol.SentryId

/** The trace an event continues, with the baggage sent along with it (null until made). */
class PropagationContext(@JvmField val traceId: SentryId) {
    /**
     * Stays null until something assigns it, so readers must handle null.
     */
    @JvmField
    var baggage: Any? = null
}
