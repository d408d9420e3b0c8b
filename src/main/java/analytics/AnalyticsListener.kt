package analytics

/** Receives every analytics event with its id and payload. */
fun interface AnalyticsListener {
    /**
     * eventId is one of the PlaybackAnalytics EVENT_ constants, and payload's type depends on it.
     */
    fun onEvent(eventTime: EventTime, eventId: Int, payload: Any?)
}
