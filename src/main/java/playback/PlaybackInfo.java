package playback;

import media.PlaybackException;
import media.Timeline;
import source.MediaPeriodId;

/**
 * What a player is playing: its timeline and the period (or ad) now playing.
 */
public class PlaybackInfo {
    /**
     * Timeline and period are fixed, so a change in either needs a new PlaybackInfo.
     */
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    /**
     * False until set, and 0 suppression with no error means nothing holds playback back.
     */
    public boolean playWhenReady;
    /** Why playback is suppressed while it would play; 0 when it is not. */
    public int playbackSuppressionReason;
    /** The error that stopped playback; null when there is none. */
    public PlaybackException playbackError;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
