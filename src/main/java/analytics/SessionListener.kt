package analytics

/** Told when playback sessions become active and finish. */
interface SessionListener {
    fun onSessionActive(eventTime: EventTime, sessionId: String)

    /**
     * Only sessions that were reported active are reported finished.
     */
    fun onSessionFinished(eventTime: EventTime, sessionId: String)
}
