package playback;

import android.os.Looper;

import app.events.tasks.PlainCommands;
import common.Units;
import java.util.ArrayList;
import media.Player;
import media.Timeline;
import media.Tracks;
import media.TimelinePeriod;
import media.TimelineWindow;
import source.MediaPeriodId;

/**
 * The player: its state, read by the player commands, is used on its application Looper only.
 */
public class PlayerImpl extends PlainCommands implements Player {
    /**
     * Fixed at construction; each checked accessor compares the calling thread's Looper with it.
     */
    public final Looper applicationLooper;
    public final Commands availableCommands = new Commands();
    /** Scratch period for lookups. */
    public final TimelinePeriod period = new TimelinePeriod();
    /**
     * Starts with an empty timeline and every index -1, so isPlayingAd is false until a real
     * period is set.
     */
    public PlaybackInfo playbackInfo = new PlaybackInfo(
            new Timeline(new TimelineWindow[0], new TimelinePeriod[0], new int[0]), new MediaPeriodId(null, -1, -1));
    /** 0 off, 1 repeat the window, 2 repeat the timeline. */
    public int repeatMode;
    public boolean shuffleModeEnabled;
    /** The furthest position (ms) from which moving back goes to the previous window, not the window's start. */
    public long defaultPosition = 3000;
    public int currentWindowIndex;
    public long contentPositionMs;
    /** The position (ms) in the ad now playing. */
    public long adPositionMs;
    /** Whether the last seek restarted the window as a repeat of it. */
    public boolean repeatedWindow;
    /** The tracks of the current period. */
    public Tracks tracks = new Tracks(new ArrayList<>());
    /** Set by a seek to window -1: playback stopped with an error. */
    public boolean stoppedWithError;

    public PlayerImpl(Looper applicationLooper) {
        // Types 3 and 7 hold other roles' state; the player needs the scratch window.
        super(1);
        this.applicationLooper = applicationLooper;
    }

    public void verifyApplicationThread() {
        // Looper.myLooper() is null on a thread without a Looper, and that also fails this check.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public Tracks currentTracks() {
        verifyApplicationThread();
        return tracks;
    }

    public int playbackState() {
        verifyApplicationThread();
        return playbackInfo.playbackState;
    }

    public boolean playWhenReady() {
        verifyApplicationThread();
        return playbackInfo.playWhenReady;
    }

    /**
     * This getter and the ones below it do not check the thread.
     */
    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    public long getContentPosition() {
        return contentPositionMs;
    }

    /** The position in the ad while one plays, else in the content. */
    public long getCurrentPosition() {
        return isPlayingAd() ? adPositionMs : contentPositionMs;
    }

    public boolean isPlayingAd() {
        // Index -1 means the current period is content, not an ad.
        return playbackInfo.periodId.adGroupIndex != -1;
    }

    /**
     * Moves to the window at the position (ms; the unset time is the window's start); window -1
     * stops playback with an error and leaves the position.
     */
    @Override
    public void seekInternal(int windowIndex, long positionMs, boolean repeatCurrent) {
        verifyApplicationThread();
        // Set before the early return, so any later seek to a real window clears it again.
        stoppedWithError = windowIndex == -1;
        if (stoppedWithError) {
            // For window -1, the window, position and repeat flag keep their earlier values.
            return;
        }
        currentWindowIndex = windowIndex;
        // TIME_UNSET maps to 0, the window's start. Any other value, even a negative one, is kept.
        contentPositionMs = positionMs == Units.TIME_UNSET ? 0 : positionMs;
        repeatedWindow = repeatCurrent;
    }
}
