/*
 * Bundles several unrelated roles behind one mutable target field whose meaning depends on type.
 * Type 3 holds a list of Mp4Box values, type 7 a ShimmerConfig, type 4 codec capabilities, the
 * AppConfig constructor an AppConfig, and any other type a TimelineWindow that player navigation
 * reuses as scratch. Each method casts target (the navigation methods also cast this to
 * PlayerImpl) to what it needs, so calling a method meant for another role throws
 * ClassCastException. Navigation and offset seeks all end in the abstract seekInternal, while the
 * shimmer setters change the config in place and return self() for chaining.
 */
package app.events.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import boxes.Mp4Box;
import clock.TimeSource;
import codec.CapabilitiesException;
import common.Units;
import config.Settings;
import format.IntText;
import media.Player;
import media.Timeline;
import media.TimelinePeriod;
import media.TimelineWindow;
import playback.PlaybackInfo;
import playback.PlayerImpl;
import shimmer.ShimmerConfig;
import source.MediaPeriodId;
import strings.Concat;
import text.LongText;
import validation.Checks;

public abstract class PlayerCommands implements PlayerHost, Player {
    /**
     * Fixed at construction; apart from the constructor choosing the initial target, only toString
     * reads it.
     */
    public final int type;
    /**
     * Mutable shared payload: addBox swaps in a new list, while the shimmer setters change the
     * object it already refers to.
     */
    public Object target;

    /**
     * The type picks the starting target: 7 gets a fresh ShimmerConfig, 3 gets nothing, and every
     * other value gets a TimelineWindow that the window queries overwrite on each call.
     */
    public PlayerCommands(int type) {
        this.type = type;
        switch (type) {
            case 3:
                // the box list is left unset here
                return;
            case 7:
                target = new ShimmerConfig();
                return;
            default:
                target = new TimelineWindow();
                return;
        }
    }

    /**
     * Stores the given target as is, with no check that it matches the role that type implies.
     */
    public PlayerCommands(int type, Object target) { this.type = type; this.target = target; }

    /**
     * Sends seekInternal window index -1 with an unset position; what that does is decided by the
     * subclass.
     */
    public void stopWithError(int command) {
        seekInternal(-1, Units.TIME_UNSET, false);
    }

    public abstract com.google.crypto.tink.shaded.protobuf.AbstractMessageLite transform(com.google.crypto.tink.shaded.protobuf.AbstractMessageLite payload);

    public abstract void initCrypto(com.google.crypto.tink.shaded.protobuf.AbstractMessageLite payload) throws GeneralSecurityException;

    public abstract com.google.crypto.tink.shaded.protobuf.AbstractMessageLite parseFrom(com.google.crypto.tink.shaded.protobuf.ByteString h_2)
            throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    /**
     * Checks the calling thread first, then reads the bit at index from the player's
     * available-command flags, so index is a bit position in that set.
     */
    public boolean isGroupSupported(int index) {
        PlayerImpl player = (PlayerImpl) this;
        player.verifyApplicationThread();
        return player.availableCommands.flags.bits.get(index);
    }

    /**
     * Sums getSize over the boxes as a long; an empty list gives 0, and target must already be a
     * list.
     */
    public long getTotalSize() {
        long size = 0;
        for (int i = 0; i < ((ArrayList) target).size(); i++) size += ((Mp4Box) ((ArrayList) target).get(i)).getSize();
        return size;
    }

    /**
     * Copies the current list before appending, so a list passed in through the constructor is
     * left unchanged. Target must already hold a list, because copying from null throws. A null
     * box is ignored.
     */
    public void addBox(Mp4Box box) {
        if (box != null) {
            ArrayList<Mp4Box> boxes = new ArrayList<>((ArrayList<Mp4Box>) target);
            target = boxes;
            boxes.add(box);
        }
    }

    /**
     * Writes the boxes in list order; an IOException from one box stops the remaining boxes from
     * being written.
     */
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException { for (Mp4Box box : (ArrayList<Mp4Box>) target) box.getBox(writableByteChannel); }

    /**
     * Fills the four-stop colors and positions arrays in place, and both need at least four
     * entries. Shape 1 runs from highlight to base with stops at 0, intensity, intensity+dropoff
     * and 1, each capped at 1. Any other shape is symmetric around 0.5. For example, intensity 0
     * and dropoff 0.5 give 0.25, 0.4995, 0.5005 and 0.75.
     */
    public ShimmerConfig buildShimmerLayout() {
        final ShimmerConfig shimmer = (ShimmerConfig) target;
        final int intProgressMaskColor = shimmer.shape;
        float progressRatio = 0;
        if (intProgressMaskColor != 1) {
            shimmer.colors[0] = shimmer.baseColor;
            shimmer.colors[1] = shimmer.highlightColor;
            shimmer.colors[2] = shimmer.highlightColor;
            shimmer.colors[3] = shimmer.baseColor;
        } else {
            shimmer.colors[0] = shimmer.highlightColor;
            shimmer.colors[1] = shimmer.highlightColor;
            shimmer.colors[2] = shimmer.baseColor;
            shimmer.colors[3] = shimmer.baseColor;
        }
        final float[] gradientPositions = shimmer.positions;
        if (intProgressMaskColor != 1) {
            progressRatio = shimmer.intensity;
            // The 0.001 offsets keep the two inner stops apart when intensity is 0. The max and
            // min calls keep every stop inside 0 to 1 when intensity or dropoff is large.
            gradientPositions[0] = Math.max(((1 - progressRatio) - shimmer.dropoff) / 2f, 0);
            gradientPositions[1] = Math.max(((1 - progressRatio) - 0.001f) / 2f, 0);
            gradientPositions[2] = Math.min((progressRatio + 1  + 0.001f) / 2f, 1);
            gradientPositions[3] = Math.min((progressRatio + 1 + shimmer.dropoff) / 2f, 1);
        } else {
            gradientPositions[0] = 0;
            gradientPositions[1] = Math.min(shimmer.intensity, 1);
            gradientPositions[2] = Math.min(shimmer.intensity + shimmer.dropoff, 1);
            gradientPositions[3] = 1;
        }
        return shimmer;
    }

    /**
     * The offset may be negative; the target is clamped to 0, and to the duration when it is
     * known. During an ad, the offset counts from the ad's position and the ad's own duration is
     * the bound.
     */
    public void seekToOffset(int command, long offsetMs) {
        PlayerImpl player = (PlayerImpl) this;
        // The position is computed from the current playback position before the thread check, and
        // during an ad that position is the ad's.
        long position = player.getCurrentPosition() + offsetMs;
        player.verifyApplicationThread();
        long duration;
        if (player.isPlayingAd()) {
            PlaybackInfo playbackInfo = player.playbackInfo;
            MediaPeriodId periodId = playbackInfo.periodId;
            Object periodUid = periodId.periodUid;
            Timeline timeline = playbackInfo.timeline;
            TimelinePeriod period = player.period;
            timeline.getPeriodByUid(periodUid, period);
            // The ad's duration is looked up from the period for its group and index, then
            // converted from microseconds to milliseconds.
            duration = Units.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup));
        } else {
            duration = player.getCurrentDurationUs();
        }
        // clamp to the known duration and to zero
        long target = Math.max(duration != Units.TIME_UNSET ? Math.min(position, duration) : position, 0L);
        // The seek stays in the current window. For example, at 5000 ms with offset 10000 and
        // duration 12000 the target is 12000; with offset -8000 it is 0.
        seekInternal(player.getCurrentWindowIndex(), target, false);
    }

    /**
     * Returns TIME_UNSET for an empty timeline. Otherwise it fills the shared TimelineWindow in
     * target for the current window and passes its durationUs through Units.usToMs.
     */
    public long getCurrentDurationUs() {
        PlayerImpl player = (PlayerImpl) this;
        Timeline timeline = player.getCurrentTimeline();
        return timeline.isEmpty() ? Units.TIME_UNSET : Units.usToMs(timeline.getWindow(player.getCurrentWindowIndex(), (TimelineWindow) target, 0L).durationUs);
    }

    /**
     * Returns the immutable shared empty map, so callers must not add to it.
     */
    public Map getEmptyExtras() { return Collections.emptyMap(); }

    /**
     * Every navigation path here passes true as the last argument only when the chosen index
     * equals the current window. All other seeks pass false.
     */
    public abstract void seekInternal(int i11, long j, boolean z11);

    /**
     * Zero is allowed; only negative durations are rejected, before anything is stored.
     */
    public PlayerCommands setDurationMs(final long pipType) {
        if (pipType < 0L) {
            throw new IllegalArgumentException(LongText.append(pipType, "Given a negative duration: "));
        }
        ((ShimmerConfig) this.target).animationDuration = pipType;
        return this.self();
    }

    public PlayerCommands setAlphaFactor(final float amount) {
        final ShimmerConfig shimmer = (ShimmerConfig) this.target;
        // Clamps amount to 0 to 1 and scales it to 0 to 255 by truncation. For example, 0.5 gives
        // 127 (0x7F) and 2.0 gives 255.
        final int factor = (int)(Math.min(1.0f, Math.max(0.0f, amount)) * 255.0f);
        // Keeps the RGB bytes of the highlight color and replaces only its alpha byte.
        shimmer.highlightColor = 0xFFFFFF & shimmer.highlightColor;
        shimmer.highlightColor |= factor << 24;
        return this.self();
    }

    /**
     * Values above 1 are accepted here. buildShimmerLayout caps the resulting stops at 1 and at 0.
     */
    public PlayerCommands setIntensity(final float i) {
        if (i < 0.0f) {
            throw new IllegalArgumentException("Given invalid intensity value: " + i);
        }
        ((ShimmerConfig)this.target).intensity = i;
        return this.self();
    }

    public PlayerCommands setRepeatDelayMs(final long i) {
        if (i < 0L) {
            throw new IllegalArgumentException(LongText.append(i, "Given a negative repeat delay: "));
        }
        ((ShimmerConfig) this.target).repeatDelay = i;
        return this.self();
    }

    public PlayerCommands applyAttributes(TypedArray typedArray)
    {
        // Only attributes present in the array are applied, and all others keep their current
        // values. A validation failure throws partway through, leaving the attributes already read
        // applied.
        boolean hasClipToChildren = typedArray.hasValue(3);
        ShimmerConfig shimmer = (ShimmerConfig) target;
        if (hasClipToChildren) {
            shimmer.clipToChildren = typedArray.getBoolean(3, shimmer.clipToChildren);
        }
        if (typedArray.hasValue(0)) {
            shimmer.autoStart = typedArray.getBoolean(0, shimmer.autoStart);
        }
        if (typedArray.hasValue(1)) {
            // Writes the clamped base alpha into the top byte and keeps the RGB bytes. For
            // example, 0.3 gives 76 (0x4C).
            shimmer.baseColor = (int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f) << 24 | shimmer.baseColor & 0xFFFFFF;
        }
        if (typedArray.hasValue(11)) {
            setAlphaFactor(typedArray.getFloat(11, 1.0f));
        }
        if (typedArray.hasValue(7)) {
            // Goes through setDurationMs, so a negative value throws. The fallback casts the
            // stored long duration to int.
            setDurationMs(typedArray.getInt(7, (int) shimmer.animationDuration));
        }
        if (typedArray.hasValue(14)) {
            shimmer.repeatCount = typedArray.getInt(14, shimmer.repeatCount);
        }
        if (typedArray.hasValue(15)) {
            setRepeatDelayMs(typedArray.getInt(15, (int) shimmer.repeatDelay));
        }
        if (typedArray.hasValue(16)) {
            shimmer.repeatMode = typedArray.getInt(16, shimmer.repeatMode);
        }
        if (typedArray.hasValue(5)) {
            int direction = typedArray.getInt(5, shimmer.direction);
            // Only values 1, 2 and 3 are kept; any other direction becomes 0.
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        shimmer.direction = 0;
                    } else {
                        shimmer.direction = 3;
                    }
                } else {
                    shimmer.direction = 2;
                }
            } else {
                shimmer.direction = 1;
            }
        }
        if (typedArray.hasValue(17)) {
            // Only 1 is kept; any other shape becomes 0.
            if (typedArray.getInt(17, shimmer.shape) != 1) {
                shimmer.shape = 0;
            } else {
                shimmer.shape = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            float dropoff = typedArray.getFloat(6, shimmer.dropoff);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            shimmer.dropoff = dropoff;
        }
        if (typedArray.hasValue(9)) {
            // The dimension is converted to whole pixels, and a negative result is rejected before
            // it is stored.
            int width = typedArray.getDimensionPixelSize(9, shimmer.fixedWidth);
            if (width < 0) {
                throw new IllegalArgumentException(IntText.append(width, "Given invalid width: "));
            }
            shimmer.fixedWidth = width;
        }
        if (typedArray.hasValue(8)) {
            int height = typedArray.getDimensionPixelSize(8, shimmer.fixedHeight);
            if (height < 0) {
                throw new IllegalArgumentException(IntText.append(height, "Given invalid height: "));
            }
            shimmer.fixedHeight = height;
        }
        if (typedArray.hasValue(13)) {
            // Goes through setIntensity, so a negative intensity throws here as well.
            setIntensity(typedArray.getFloat(13, shimmer.intensity));
        }
        if (typedArray.hasValue(19)) {
            float widthRatio = typedArray.getFloat(19, shimmer.widthRatio);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            shimmer.widthRatio = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            float heightRatio = typedArray.getFloat(10, shimmer.heightRatio);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            shimmer.heightRatio = heightRatio;
        }
        if (typedArray.hasValue(18)) {
            // Tilt is stored without any range check.
            shimmer.tilt = typedArray.getFloat(18, shimmer.tilt);
        }
        return this.self();
    }

    public abstract void applyJson(JSONObject jsonObject, com.onesignal.ResponseHandler oneSignal$g_2);

    /**
     * True only when the timeline has windows and the current window's isDynamic flag is set; the
     * window is read into the shared target.
     */
    public boolean hasNextWindow() {
        PlayerImpl player = (PlayerImpl) this;
        Timeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), (TimelineWindow) target, 0L).isDynamic;
    }

    /**
     * True only when the timeline has windows and the current window reports isLive.
     */
    public boolean hasPreviousWindow() {
        PlayerImpl player = (PlayerImpl) this;
        Timeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), (TimelineWindow) target, 0L).isLive();
    }

    /**
     * True only when the timeline has windows and the current window's isSeekable flag is set.
     */
    public boolean isDynamicWindow() {
        PlayerImpl player = (PlayerImpl) this;
        Timeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), (TimelineWindow) target, 0L).isSeekable;
    }

    /**
     * Empty timelines and ads go straight to stopWithError(9). Otherwise the adjacent index comes
     * from getNextWindowIndex, with repeat mode 1 treated as 0. If there is no adjacent window, a
     * window that is both live and dynamic is re-seeked to its default position.
     */
    public void seekToPrevious() {
        PlayerImpl player = (PlayerImpl) this;
        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAd()) {
            stopWithError(9);
            return;
        }
        Timeline navigationTimeline = player.getCurrentTimeline();
        int windowIndex;
        if (navigationTimeline.isEmpty()) {
            windowIndex = -1;
        } else {
            int currentIndex = player.getCurrentWindowIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            // repeat-one navigates like repeat-off
            int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
            player.verifyApplicationThread();
            windowIndex = navigationTimeline.getNextWindowIndex(currentIndex, navigationRepeatMode, player.shuffleModeEnabled);
        }
        // An index of -1 from the timeline means there is no adjacent window.
        if (windowIndex != -1) {
            navigationTimeline = player.getCurrentTimeline();
            int nextIndex;
            if (navigationTimeline.isEmpty()) {
                nextIndex = -1;
            } else {
                int currentIndex = player.getCurrentWindowIndex();
                player.verifyApplicationThread();
                int repeatMode = player.repeatMode;
                int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                player.verifyApplicationThread();
                nextIndex = navigationTimeline.getNextWindowIndex(currentIndex, navigationRepeatMode, player.shuffleModeEnabled);
            }
            if (nextIndex == -1) {
                stopWithError(9);
            } else if (nextIndex == player.getCurrentWindowIndex()) {
                seekInternal(player.getCurrentWindowIndex(), Units.TIME_UNSET, true);
            } else {
                seekInternal(nextIndex, Units.TIME_UNSET, false);
            }
        } else if (hasPreviousWindow() && hasNextWindow()) {
            seekInternal(player.getCurrentWindowIndex(), Units.TIME_UNSET, false);
        } else {
            stopWithError(9);
        }
    }

    /**
     * Empty timelines and ads go to stopWithError(7), and the adjacent index comes from
     * getPreviousWindowIndex. A live window that is not seekable can only move to that adjacent
     * window. Any other window moves there only if the content position is at most
     * defaultPosition; otherwise it restarts at 0.
     */
    public void seekToNext() {
        PlayerImpl player = (PlayerImpl) this;
        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAd()) {
            stopWithError(7);
            return;
        }
        Timeline navigationTimeline = player.getCurrentTimeline();
        int windowIndex;
        if (navigationTimeline.isEmpty()) {
            windowIndex = -1;
        } else {
            int currentIndex = player.getCurrentWindowIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
            player.verifyApplicationThread();
            windowIndex = navigationTimeline.getPreviousWindowIndex(currentIndex, navigationRepeatMode, player.shuffleModeEnabled);
        }
        boolean hasAdjacentWindow = windowIndex != -1;
        // Uses isLive and isSeekable through hasPreviousWindow and isDynamicWindow.
        if (hasPreviousWindow() && !isDynamicWindow()) {
            if (hasAdjacentWindow) {
                navigationTimeline = player.getCurrentTimeline();
                int previousIndex;
                if (navigationTimeline.isEmpty()) {
                    previousIndex = -1;
                } else {
                    int currentIndex = player.getCurrentWindowIndex();
                    player.verifyApplicationThread();
                    int repeatMode = player.repeatMode;
                    int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                    player.verifyApplicationThread();
                    previousIndex = navigationTimeline.getPreviousWindowIndex(currentIndex, navigationRepeatMode, player.shuffleModeEnabled);
                }
                if (previousIndex == -1) {
                    stopWithError(7);
                } else if (previousIndex == player.getCurrentWindowIndex()) {
                    seekInternal(player.getCurrentWindowIndex(), Units.TIME_UNSET, true);
                } else {
                    seekInternal(previousIndex, Units.TIME_UNSET, false);
                }
            } else {
                stopWithError(7);
            }
        } else {
            if (hasAdjacentWindow) {
                long position = player.getContentPosition();
                player.verifyApplicationThread();
                // For example, with defaultPosition 3000, content position 2000 moves to the
                // adjacent window, while 5000 falls through to restart the current window at 0.
                if (position <= player.defaultPosition) {
                    navigationTimeline = player.getCurrentTimeline();
                    int previousIndex;
                    if (navigationTimeline.isEmpty()) {
                        previousIndex = -1;
                    } else {
                        int currentIndex = player.getCurrentWindowIndex();
                        player.verifyApplicationThread();
                        int repeatMode = player.repeatMode;
                        int navigationRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                        player.verifyApplicationThread();
                        previousIndex = navigationTimeline.getPreviousWindowIndex(currentIndex, navigationRepeatMode, player.shuffleModeEnabled);
                    }
                    if (previousIndex == -1) {
                        stopWithError(7);
                        return;
                    }
                    if (previousIndex == player.getCurrentWindowIndex()) {
                        seekInternal(player.getCurrentWindowIndex(), Units.TIME_UNSET, true);
                        return;
                    }
                    seekInternal(previousIndex, Units.TIME_UNSET, false);
                    return;
                }
            }
            // restart the current window
            seekInternal(player.getCurrentWindowIndex(), 0L, false);
        }
    }

    /**
     * Returns the instance that the chained setters and applyAttributes hand back.
     */
    public abstract PlayerCommands self();

    /**
     * This accessor and those below read fields of the AppConfig held in target, so they need an
     * instance built with the AppConfig constructor or given an AppConfig target.
     */
    public RenderDelegate getRenderDelegate() {
        return ((AppConfig) target).renderDelegate;
    }

    public StatusStore getStatus() {
        // Passed through AppConfig.checkCreated before being returned, like the event manager; the
        // task queue and logger go through checkInitialized instead.
        StatusStore status = ((AppConfig) target).status;
        AppConfig.checkCreated(status);
        return status;
    }

    @Override
    public Context getContext() {
        return ((AppConfig) target).context;
    }

    public EventManager getSurfaceInfo() {
        EventManager eventManager = ((AppConfig) target).eventManager;
        AppConfig.checkCreated(eventManager);
        return eventManager;
    }

    @Override
    public TimeSource getOverlay() {
        return ((AppConfig) target).clock;
    }

    @Override
    public TaskQueue getPlaybackSession() {
        TaskQueue taskQueue = ((AppConfig) target).taskQueue;
        AppConfig.checkInitialized(taskQueue);
        return taskQueue;
    }

    @Override
    public Settings getCaptionsHost() {
        return ((AppConfig) target).settings;
    }

    @Override
    public Logger getAnalytics() {
        Logger logger = ((AppConfig) target).logger;
        AppConfig.checkInitialized(logger);
        return logger;
    }

    public void releaseSession() {
        TaskQueue taskQueue = ((AppConfig) target).taskQueue;
        AppConfig.checkInitialized(taskQueue);
        // Runs only after the task queue passes checkInitialized, then hands the release to it.
        taskQueue.releaseSession();
    }

    public PlayerCommands(AppConfig appConfig) {
        type = 0;
        // The null check runs before target is stored, so a null config never becomes the target.
        Checks.checkNotNull(appConfig);
        target = appConfig;
    }

    public PlayerCommands(MediaCodecInfo info, String mimeType) throws CapabilitiesException {
        type = 4;
        try {
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
            // A null result throws NullPointerException, a RuntimeException, so it is wrapped in
            // CapabilitiesException just like an unsupported mime type.
            Objects.requireNonNull(capabilities);
            target = capabilities;
        } catch (RuntimeException e) {
            throw new CapabilitiesException(Concat.join("Unable to get CodecCapabilities for mime: ", mimeType), e);
        }
    }

    @Override
    public String toString() {
        // Type 3 prints the simple class name and the boxes separated by semicolons inside
        // brackets, for example Name[a;b], and an empty list gives Name[]; every other type uses
        // the default Object text.
        switch (type) {
            case 3:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(getClass().getSimpleName());
                sb2.append("[");
                for (int i11 = 0; i11 < ((ArrayList) target).size(); i11++) {
                    if (i11 > 0) {
                        sb2.append(";");
                    }
                    sb2.append(((ArrayList) target).get(i11));
                }
                sb2.append("]");
                return sb2.toString();

            default:
                return super.toString();
        }
    }
}
