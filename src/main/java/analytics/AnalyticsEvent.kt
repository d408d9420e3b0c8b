package analytics

/** Payload of an analytics event: its [eventTime] and two values whose roles [kind] names. */
class AnalyticsEvent(
    @JvmField val eventTime: EventTime,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
)
