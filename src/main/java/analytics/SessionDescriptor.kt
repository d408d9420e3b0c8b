package analytics

import media.Timeline

/** A playback session: the playing of one window, by its sequence number. */
class SessionDescriptor(@JvmField val sessionId: String, @JvmField var windowIndex: Int, @JvmField val windowSequenceNumber: Long) {
    /** Whether the session has been reported as created (active at least once). */
    @JvmField
    var isCreated = false

    /** Whether the session's window still exists on [newTimeline]; its index stays. */
    fun tryResolvingToNewTimeline(previousTimeline: Timeline?, newTimeline: Timeline?): Boolean =
        newTimeline != null && windowIndex < newTimeline.windowCount

    /** A session is over once an event comes from a later window. */
    fun isFinishedAt(eventTime: EventTime): Boolean {
        val periodId = eventTime.mediaPeriodId
        // With a period id, a later sequence number finishes the session; without one, a higher
        // window index does. A session of sequence 3 finishes at an event of sequence 4.
        return if (periodId == null) eventTime.windowIndex > windowIndex else periodId.windowSequenceNumber > windowSequenceNumber
    }
}
