package app.events

/** Receives timestamped messages. */
interface EventSink {
    /**
     * This interface fixes no unit for timestamp; callers and sinks must agree.
     */
    fun record(timestamp: Long, message: String)
}
