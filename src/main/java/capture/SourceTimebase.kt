package capture

/** The clock a video source stamps its frames with. */
enum class SourceTimebase {
    /**
     * Timestamps from different timebases cannot be compared directly.
     */
    UPTIME,
    REALTIME
}
