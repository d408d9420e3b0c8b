package analytics;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import common.Units;
import formats.PendingFormatUpdate;
import media.PlaybackException;
import media.Timeline;
import media.TimelineWindow;
import media.TrackFormat;
import source.PeriodId;

/**
 * Reports a player's sessions to the platform's media metrics: formats, network type, playback
 * state and errors as events, and each session's metrics when it finishes.
 */
public class MediaMetricsListener implements SessionListener {
    public final Context context;
    public final MetricsReporter playbackSession;
    public final long startTimeMs;
    public final PlaybackSessionManager sessionManager = new PlaybackSessionManager();
    /** Metrics of the active session; null when none is active. */
    public PlaybackMetrics.Builder metricsBuilder;
    public String activeSessionId;
    public PendingFormatUpdate pendingVideoFormat;
    public PendingFormatUpdate pendingAudioFormat;
    public PendingFormatUpdate pendingTextFormat;
    public TrackFormat currentVideoFormat;
    public TrackFormat currentAudioFormat;
    public TrackFormat currentTextFormat;
    public PlaybackException pendingPlayerError;
    /** The data type of the last load error; 4 is a manifest. */
    public int ioErrorType;
    public int discontinuityReason;
    public int currentNetworkType;
    public int currentPlaybackState;
    public int audioUnderruns;
    public boolean isSeeking;
    public boolean hasFatalError;
    public boolean reportedEventsForCurrentSession;

    public MediaMetricsListener(Context context, MetricsReporter playbackSession, long startTimeMs) {
        this.context = context;
        this.playbackSession = playbackSession;
        this.startTimeMs = startTimeMs;
        // The manager reports session starts and finishes back to this listener.
        sessionManager.listener = this;
    }

    @Override
    public void onSessionActive(EventTime eventTime, String sessionId) {
        activeSessionId = sessionId;
        // Each active session starts from an empty builder.
        metricsBuilder = new PlaybackMetrics.Builder();
    }

    /** The active session's metrics are reported when it finishes. */
    @Override
    public void onSessionFinished(EventTime eventTime, String sessionId) {
        // Finishing a session other than the active one reports nothing, and the builder is null
        // between sessions.
        if (sessionId.equals(activeSessionId) && metricsBuilder != null) {
            // Underruns are counted across the session and are set only at report time.
            metricsBuilder.setAudioUnderrunCount(audioUnderruns);
            playbackSession.reportPlaybackMetrics(metricsBuilder.build());
            metricsBuilder = null;
            activeSessionId = null;
            // This is reset with the builder, so the next session counts from zero.
            audioUnderruns = 0;
        }
    }

    /** A pending format is reported only within the session it was loaded for. */
    public boolean canReportPendingFormat(PendingFormatUpdate update) {
        return update != null && update.sessionId.equals(activeSessionId);
    }

    /** Sets the stream type and duration of the period's window on the session's metrics. */
    public void maybeUpdateTimelineMetadata(Timeline timeline, PeriodId periodId) {
        if (periodId == null || timeline == null) {
            return;
        }
        // getSessionForMediaPeriodId stores any session it creates, so this lookup finds one.
        SessionDescriptor session = sessionManager.sessions.get(sessionManager.getSessionForMediaPeriodId(timeline, periodId));
        // A session created from a period id alone has window index -1 until an event gives it
        // one. Such sessions, and indexes past the timeline, are skipped.
        if (session.windowIndex < 0 || session.windowIndex >= timeline.getWindowCount()) {
            return;
        }
        TimelineWindow window = timeline.getWindow(session.windowIndex, new TimelineWindow(), 0);
        // Live windows are reported as STREAM_TYPE_OTHER and all others as progressive.
        metricsBuilder.setStreamType(window.isLive() ? PlaybackMetrics.STREAM_TYPE_OTHER : PlaybackMetrics.STREAM_TYPE_PROGRESSIVE);
        // Duration is set only when known. Integer division converts microseconds to milliseconds:
        // 90_500_999 us gives 90_500 ms.
        if (window.durationUs != Units.TIME_UNSET) {
            metricsBuilder.setMediaDurationMillis(window.durationUs / 1000);
        }
    }

    /** Reports a track of [type] turned on with [format], or off when it is null. */
    public void reportTrackChangeEvent(int type, long elapsedRealtime, TrackFormat format, int reason) {
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(type)
                .setTimeSinceCreatedMillis(elapsedRealtime - startTimeMs);
        if (format == null) {
            // A null format reports the track off, with no reason, MIME type or size.
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
        } else {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON).setTrackChangeReason(reason);
            if (format.sampleMimeType != null) {
                builder.setSampleMimeType(format.sampleMimeType);
            }
            // -1 marks an unknown width or height, and an unknown dimension is left off the event.
            if (format.width != -1) {
                builder.setWidth(format.width);
            }
            if (format.height != -1) {
                builder.setHeight(format.height);
            }
        }
        reportedEventsForCurrentSession = true;
        playbackSession.reportTrackChangeEvent(builder.build());
    }
}
