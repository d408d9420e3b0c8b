package io.sentry.android.replay.capture

import java.util.Date

/** A replay segment that was created: its replay event [a] and its recording [recording]. */
class CreatedReplaySegment(@JvmField val a: Event, @JvmField val recording: Any?) : ReplaySegment() {
    /** A replay segment's event, starting at [F0]. */
    class Event(@JvmField val F0: Date)

    companion object {
        /** Sends [segment]'s event with its recording to [scopes], if there are any. */
        @JvmStatic
        fun a(segment: CreatedReplaySegment, scopes: io.sentry.IScopes?) {
            // With null scopes the call does nothing: nothing is captured and no error is raised.
            scopes?.captureReplay(segment.a, segment.recording)
        }
    }
}
