/*
 * Groups several separate checks. They cover a player's command bits, window navigation and
 * seeking across a hand-built timeline, a shimmer builder fed from styled attributes, an MP4 box
 * container with a codec capabilities lookup, and a service component releasing the task queue's
 * session. The player helper builds a one-period timeline with a single four-second ad and sets
 * the content position directly, so each call can be checked by reading the window index and
 * position afterwards. Attribute sets are built from resource ids looked up by name, so the
 * shimmer builder reads them as it would from a layout.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import boxes.BoxContainer;
import boxes.Mp4Box;
import codec.Capabilities;
import codec.CapabilitiesException;
import common.Units;
import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import playback.PlaybackInfo;
import playback.PlayerImpl;
import shimmer.ShimmerBuilder;
import shimmer.ShimmerConfig;
import source.MediaPeriodId;

@RunWith(RobolectricTestRunner.class)
public class PlayerCommandsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The -1 indexes in the period id mean the player starts in content, not an ad. Windows are
     * passed by reference, so one window object can fill every index.
     */
    private static PlayerImpl player(long positionMs, TimelineWindow... windows) {
        PlayerImpl player = new PlayerImpl(Looper.getMainLooper());
        TimelinePeriod period = new TimelinePeriod();
        period.uid = "period";
        // The ad lasts 4,000,000 microseconds, which is the 4000 ms that seeks during the ad are
        // clamped to.
        period.adDurationsUs = new long[][] {{4_000_000L}};
        player.playbackInfo = new PlaybackInfo(new Timeline(windows, new TimelinePeriod[] {period}, null),
                new MediaPeriodId("period", -1, -1));
        player.contentPositionMs = positionMs;
        return player;
    }

    private static void assertAt(PlayerImpl player, int windowIndex, long positionMs) {
        assertEquals(windowIndex, player.currentWindowIndex);
        assertEquals(positionMs, player.contentPositionMs);
    }

    @Test
    public void commandBitsAreReadOnTheApplicationThreadAndAnEmptyTimelineStops() {
        PlayerImpl empty = new PlayerImpl(Looper.getMainLooper());
        // Only bit 5 is set, so group 5 is supported and group 4 is not. A player built without a
        // looper throws IllegalStateException.
        empty.availableCommands.flags.bits.set(5);
        assertTrue(empty.isGroupSupported(5));
        assertFalse(empty.isGroupSupported(4));
        assertThrows(IllegalStateException.class, () -> new PlayerImpl(null).isGroupSupported(5));
        // With no timeline there is no next or previous window and the duration is unset, and both
        // seek calls end in the stopped-with-error state.
        assertFalse(empty.hasNextWindow() || empty.hasPreviousWindow() || empty.isDynamicWindow());
        assertEquals(Units.TIME_UNSET, empty.getCurrentDurationUs());
        empty.seekToPrevious();
        assertTrue(empty.stoppedWithError);
        empty.stoppedWithError = false;
        empty.seekToNext();
        assertTrue(empty.stoppedWithError);
    }

    @Test
    public void seekToOffsetIsClampedToZeroAndTheDurationOrAd() {
        TimelineWindow window = new TimelineWindow();
        PlayerImpl player = player(10_000, window);
        // The window's duration is unset, so command 12 with +100000 from 10000 ms is not clamped
        // and lands at 110000.
        player.seekToOffset(12, 100_000);
        assertAt(player, 0, 110_000);
        // Once the window lasts 60 s, a negative result clamps to 0 and a forward seek stops at
        // 60000 ms.
        window.durationUs = 60_000_000L;
        player.seekToOffset(11, -200_000);
        assertAt(player, 0, 0);
        player.seekToOffset(12, 100_000);
        assertAt(player, 0, 60_000);
        // Ad indexes 0,0 put the player in the ad. From 3500 ms, +9000 clamps to the ad's 4000 ms,
        // and -500 gives 3000.
        player.playbackInfo = new PlaybackInfo(player.playbackInfo.timeline, new MediaPeriodId("period", 0, 0));
        player.adPositionMs = 3_500;
        player.seekToOffset(12, 9_000);
        assertAt(player, 0, 4_000);
        player.seekToOffset(11, -500);
        assertAt(player, 0, 3_000);
    }

    @Test
    public void seekToPreviousWalksForwardAndSeekToNextBackByTheWindowsFlags() {
        TimelineWindow window = new TimelineWindow();
        window.isSeekable = true;
        // Every index holds the same window object, so each flag change below applies to all three
        // windows at once.
        PlayerImpl player = player(7_000, window, window, window);
        // Before isDynamic is set, the player reports no neighbouring windows while
        // isDynamicWindow is true. After it is set, both answers flip.
        assertFalse(player.hasNextWindow() || player.hasPreviousWindow());
        assertTrue(player.isDynamicWindow());
        // From window 0 at 7000 ms, seekToPrevious goes to window 1 at 0. At 5000 ms, seekToNext
        // stays on window 1 at 0, and at 3000 ms it goes to window 0.
        player.seekToPrevious();
        assertAt(player, 1, 0);
        player.contentPositionMs = 5_000;
        player.seekToNext();
        assertAt(player, 1, 0);
        player.contentPositionMs = 3_000;
        player.seekToNext();
        assertAt(player, 0, 0);
        // From the last window with repeat mode 1, seekToPrevious has nowhere to go and stops with
        // an error.
        player.currentWindowIndex = 2;
        player.repeatMode = 1;
        player.seekToPrevious();
        assertTrue(player.stoppedWithError);
        // With a live, unseekable window, seekToNext goes from window 2 to window 1. From window 0
        // it has nowhere to go and stops with an error.
        window.live = true;
        window.isSeekable = false;
        player.contentPositionMs = 50_000;
        player.seekToNext();
        assertAt(player, 1, 0);
        player.currentWindowIndex = 0;
        player.seekToNext();
        assertTrue(player.stoppedWithError);
        window.isDynamic = true;
        assertTrue(player.hasNextWindow() && player.hasPreviousWindow());
        assertFalse(player.isDynamicWindow());
        // Once the window is dynamic, seekToPrevious from window 2 restarts that window at 0, with
        // neither an error nor a repeat.
        player.currentWindowIndex = 2;
        player.seekToPrevious();
        assertAt(player, 2, 0);
        assertFalse(player.stoppedWithError || player.repeatedWindow);
        // With a single window and repeat mode 2, seekToPrevious marks the window as repeated.
        player = player(0, window);
        player.repeatMode = 2;
        player.seekToPrevious();
        assertTrue(player.repeatedWindow);
    }

    private int attr(String name) {
        return app.getResources().getIdentifier("shimmer_" + name, "attr", app.getPackageName());
    }

    private TypedArray shimmerAttributes(String... namesAndValues) {
        // Requests twenty consecutive attribute ids starting at shimmer_auto_start; the varargs
        // come in name and value pairs.
        int[] attrs = new int[20];
        for (int i = 0; i < attrs.length; i++) attrs[i] = attr("auto_start") + i;
        AttributeSetBuilder set = Robolectric.buildAttributeSet();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            set.addAttribute(attr(namesAndValues[i]), namesAndValues[i + 1]);
        }
        return app.obtainStyledAttributes(set.build(), attrs);
    }

    @Test
    public void shimmerAttributesGoThroughTheSettersChecksAndBuildTheGradient() {
        ShimmerBuilder builder = new ShimmerBuilder();
        ShimmerConfig config = (ShimmerConfig) builder.target;
        // base_alpha 3 is clamped to 1 and gives 0xFFFFFFFF. highlight_alpha 0.5 gives
        // 0.5*255=127.5, truncated to 0x7F in the top byte of white.
        builder.applyAttributes(shimmerAttributes("auto_start", "false", "base_alpha", "3", "highlight_alpha", "0.5",
                "duration", "500", "direction", "2", "shape", "1"));
        assertFalse(config.autoStart);
        assertEquals(0xFFFFFFFF, config.baseColor);
        assertEquals(0x7FFFFFFF, config.highlightColor);
        assertEquals(500, config.animationDuration);
        assertEquals(2, config.direction);
        assertEquals(1, config.shape);
        // Direction 7 and shape 5 are out of range, and both end up stored as 0.
        builder.applyAttributes(shimmerAttributes("direction", "7", "shape", "5"));
        assertEquals(0, config.direction + config.shape);
        // A negative dropoff throws with the value in the message. The intensity of 0.4 in the
        // same set is not applied, so intensity stays 0.
        assertEquals("Given invalid dropoff value: -1.0", assertThrows(IllegalArgumentException.class,
                () -> builder.applyAttributes(shimmerAttributes("dropoff", "-1", "intensity", "0.4"))).getMessage());
        assertEquals(0f, config.intensity, 0);
        // Negative durations and a negative intensity are rejected by the setters themselves.
        assertThrows(IllegalArgumentException.class, () -> builder.setDurationMs(-1));
        assertThrows(IllegalArgumentException.class, () -> builder.setRepeatDelayMs(-1));
        assertThrows(IllegalArgumentException.class, () -> builder.setIntensity(-0.5f));
        // Colors run base, highlight, highlight, base. The inner stops are (1-0.2-0.001)/2=0.3995
        // and its mirror 0.6005, and the outer stops leave 0.15 at each edge.
        builder.setIntensity(0.2f).buildShimmerLayout();
        assertArrayEquals(new int[] {-1, 0x7FFFFFFF, 0x7FFFFFFF, -1}, config.colors);
        assertArrayEquals(new float[] {0.15f, 0.3995f, 0.6005f, 0.85f}, config.positions, 1e-6f);
        // With shape 1, the stops run 0, the intensity 0.7, then 1 twice, and the colors run from
        // highlight to base.
        config.shape = 1;
        builder.setIntensity(0.7f).buildShimmerLayout();
        assertArrayEquals(new int[] {0x7FFFFFFF, 0x7FFFFFFF, -1, -1}, config.colors);
        assertArrayEquals(new float[] {0f, 0.7f, 1f, 1f}, config.positions, 1e-6f);
    }

    @Test
    public void boxContainerCopiesOnAddAndWritesInOrder() throws Exception {
        // Each add builds a new list, so the list captured before stays empty, and the null box is
        // skipped.
        BoxContainer container = new BoxContainer();
        Object before = container.target;
        container.addBox(new Mp4Box("ftyp", new byte[] {1, 2}));
        container.addBox(null);
        container.addBox(new Mp4Box("mdat", new byte[] {3}));
        assertEquals("[]", before.toString());
        // Each box is written as a four-byte big-endian size that counts the 8-byte header, then
        // its type and payload, so 10+9 gives 19 bytes.
        assertEquals(19, container.getTotalSize());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        container.writeTo(Channels.newChannel(out));
        assertArrayEquals(new byte[] {0, 0, 0, 10, 'f', 't', 'y', 'p', 1, 2, 0, 0, 0, 9, 'm', 'd', 'a', 't', 3},
                out.toByteArray());
        assertEquals("BoxContainer[ftyp;mdat]", container.toString());
        // The capabilities lookup succeeds for the mime the fake codec declares and throws
        // CapabilitiesException naming any other mime.
        String mime = "audio/mp4a-latm";
        MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder().setName("aac").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(mime, 44100, 2)).build()).build();
        assertEquals(mime, ((MediaCodecInfo.CodecCapabilities) new Capabilities(info, mime).target).getMimeType());
        assertEquals("Unable to get CodecCapabilities for mime: video/hevc",
                assertThrows(CapabilitiesException.class, () -> new Capabilities(info, "video/hevc")).getMessage());
    }

    @Test
    public void componentHostReadsTheConfigOnlyOnceItsComponentsAreReady() {
        // releaseSession clears the held-session flag while the task queue is initialized, and
        // throws IllegalStateException once it is not.
        AppConfig config = new AppConfig(app);
        ServiceComponent host = new ServiceComponent(config);
        config.taskQueue.sessionHeld = true;
        host.releaseSession();
        assertFalse(config.taskQueue.sessionHeld);
        config.taskQueue.initialized = false;
        assertThrows(IllegalStateException.class, host::releaseSession);
    }
}
