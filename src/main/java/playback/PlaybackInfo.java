package playback;

import media.Timeline;
import source.MediaPeriodId;

/**
 * What a player is playing: its timeline and the period (or ad) now playing.
 */
public class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
