package app.events.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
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
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import media.Timeline;
import media.TimelinePeriod;
import media.TimelineWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import playback.PlaybackInfo;
import playback.PlayerImpl;
import shimmer.ShimmerBuilder;
import shimmer.ShimmerConfig;
import source.MediaPeriodId;

@RunWith(RobolectricTestRunner.class)
public class PlayerCommandsTest {
    private static final long UNSET = Units.TIME_UNSET;
    /** The shimmer attributes, in the order of the indexes applyAttributes reads. */
    private static final String[] SHIMMER_ATTRS = ("auto_start base_alpha base_color clip_to_children colored"
            + " direction dropoff duration fixed_height fixed_width height_ratio highlight_alpha highlight_color"
            + " intensity repeat_count repeat_delay repeat_mode shape tilt width_ratio").split(" ");
    private final Application app = RuntimeEnvironment.getApplication();

    private static TimelineWindow window(boolean dynamic, boolean live, boolean seekable) {
        TimelineWindow window = new TimelineWindow();
        window.durationUs = 60_000_000L;
        window.isDynamic = dynamic;
        window.live = live;
        window.isSeekable = seekable;
        return window;
    }

    /** A player at the window and position, with one period whose first ad lasts 4 s. */
    private static PlayerImpl player(int current, long positionMs, int[] shuffleOrder, TimelineWindow... windows) {
        PlayerImpl player = new PlayerImpl(Looper.getMainLooper());
        TimelinePeriod period = new TimelinePeriod();
        period.uid = "period";
        period.adDurationsUs = new long[][] {{4_000_000L}};
        Timeline timeline = new Timeline(windows, new TimelinePeriod[] {period}, shuffleOrder);
        player.playbackInfo = new PlaybackInfo(timeline, new MediaPeriodId("period", -1, -1));
        player.currentWindowIndex = current;
        player.contentPositionMs = positionMs;
        return player;
    }

    private static PlayerImpl threeWindows(int current, long positionMs) {
        TimelineWindow window = window(false, false, true);
        return player(current, positionMs, new int[] {2, 0, 1}, window, window, window);
    }

    private static void assertAt(PlayerImpl player, int windowIndex, long positionMs) {
        assertEquals(windowIndex, player.currentWindowIndex);
        assertEquals(positionMs, player.contentPositionMs);
    }

    @Test
    public void availableCommandBitIsReadOnTheApplicationThreadOnly() throws InterruptedException {
        PlayerImpl player = threeWindows(0, 0);
        player.availableCommands.flags.bits.set(5);
        assertTrue(player.isGroupSupported(5));
        assertFalse(player.isGroupSupported(4));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                player.isGroupSupported(5);
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        other.start();
        other.join(10_000);
        assertTrue(failure.get() instanceof IllegalStateException);
    }

    @Test
    public void seekToOffsetIsClampedToZeroAndTheDuration() {
        PlayerImpl player = threeWindows(1, 10_000);
        player.seekToOffset(12, 5_000);
        assertAt(player, 1, 15_000);
        player.seekToOffset(11, -20_000);
        assertAt(player, 1, 0);
        player.seekToOffset(12, 100_000);
        assertAt(player, 1, 60_000);

        TimelineWindow unknown = window(false, false, true);
        unknown.durationUs = UNSET;
        player = player(0, 0, new int[] {0}, unknown);
        assertEquals(UNSET, player.getCurrentDurationUs());
        player.seekToOffset(12, 100_000);
        assertAt(player, 0, 100_000);
    }

    @Test
    public void duringAnAdTheAdDurationBoundsTheSeek() {
        PlayerImpl player = threeWindows(0, 0);
        player.playbackInfo = new PlaybackInfo(player.playbackInfo.timeline, new MediaPeriodId("period", 0, 0));
        player.seekToOffset(12, 9_000);
        assertAt(player, 0, 4_000);
    }

    @Test
    public void windowQueriesReadTheCurrentWindowsFlags() {
        assertEquals(60_000, threeWindows(0, 0).getCurrentDurationUs());
        PlayerImpl player = player(0, 0, new int[] {0}, window(true, false, false));
        assertTrue(player.hasNextWindow());
        assertFalse(player.hasPreviousWindow());
        assertFalse(player.isDynamicWindow());
        player = player(0, 0, new int[] {0}, window(false, true, true));
        assertFalse(player.hasNextWindow());
        assertTrue(player.hasPreviousWindow());
        assertTrue(player.isDynamicWindow());

        PlayerImpl empty = new PlayerImpl(Looper.getMainLooper());
        assertFalse(empty.hasNextWindow() || empty.hasPreviousWindow() || empty.isDynamicWindow());
        assertEquals(UNSET, empty.getCurrentDurationUs());
    }

    @Test
    public void seekToPreviousWalksForwardWithRepeatAndShuffle() {
        PlayerImpl player = threeWindows(0, 7_000);
        player.seekToPrevious();
        assertAt(player, 1, 0);
        // shuffled order 2, 0, 1: window 1 is last, and repeat-all wraps to window 2
        player.shuffleModeEnabled = true;
        player.repeatMode = 2;
        player.seekToPrevious();
        assertAt(player, 2, 0);
        // repeat-one navigates like repeat-off: nothing follows the last window
        player.shuffleModeEnabled = false;
        player.repeatMode = 1;
        player.seekToPrevious();
        assertTrue(player.stoppedWithError);
        assertAt(player, 2, 0);
    }

    @Test
    public void seekToPreviousRestartsRepeatsOrStops() {
        PlayerImpl player = player(0, 5_000, new int[] {0}, window(true, true, false));
        player.seekToPrevious();
        assertAt(player, 0, 0);
        assertFalse(player.stoppedWithError || player.repeatedWindow);
        player.repeatMode = 2;
        player.seekToPrevious();
        assertTrue(player.repeatedWindow);

        PlayerImpl empty = new PlayerImpl(Looper.getMainLooper());
        empty.seekToPrevious();
        assertTrue(empty.stoppedWithError);
        PlayerImpl inAd = threeWindows(0, 0);
        inAd.playbackInfo = new PlaybackInfo(inAd.playbackInfo.timeline, new MediaPeriodId("period", 0, 0));
        inAd.seekToPrevious();
        assertTrue(inAd.stoppedWithError);
    }

    @Test
    public void seekToNextMovesBackNearTheWindowStartElseRestarts() {
        PlayerImpl player = threeWindows(1, 3_000);
        player.seekToNext();
        assertAt(player, 0, 0);
        player = threeWindows(1, 5_000);
        player.seekToNext();
        assertAt(player, 1, 0);
        player = threeWindows(0, 1_000);
        player.seekToNext();
        assertAt(player, 0, 0);
        assertFalse(player.stoppedWithError);
        PlayerImpl empty = new PlayerImpl(Looper.getMainLooper());
        empty.seekToNext();
        assertTrue(empty.stoppedWithError);
    }

    @Test
    public void liveUnseekableWindowMovesBackEvenMidWindow() {
        TimelineWindow live = window(false, true, false);
        PlayerImpl player = player(1, 50_000, new int[] {0, 1}, live, live);
        player.seekToNext();
        assertAt(player, 0, 0);
        player.seekToNext();
        assertTrue(player.stoppedWithError);
    }

    @Test
    public void shimmerSettersCheckAndClamp() {
        ShimmerBuilder builder = new ShimmerBuilder();
        ShimmerConfig config = (ShimmerConfig) builder.target;
        assertSame(builder, builder.setDurationMs(0).setRepeatDelayMs(250).setIntensity(2f).setAlphaFactor(0.5f));
        assertEquals(0, config.animationDuration);
        assertEquals(250, config.repeatDelay);
        assertEquals(2f, config.intensity, 0);
        assertEquals(0x7FFFFFFF, config.highlightColor);
        builder.setAlphaFactor(3f);
        assertEquals(0xFFFFFFFF, config.highlightColor);
        assertEquals("Given a negative duration: -1",
                assertThrows(IllegalArgumentException.class, () -> builder.setDurationMs(-1)).getMessage());
        assertEquals("Given a negative repeat delay: -1",
                assertThrows(IllegalArgumentException.class, () -> builder.setRepeatDelayMs(-1)).getMessage());
        assertEquals("Given invalid intensity value: -0.5",
                assertThrows(IllegalArgumentException.class, () -> builder.setIntensity(-0.5f)).getMessage());
    }

    private TypedArray shimmerAttributes(String... namesAndValues) {
        Resources resources = app.getResources();
        int[] attrs = new int[SHIMMER_ATTRS.length];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = resources.getIdentifier("shimmer_" + SHIMMER_ATTRS[i], "attr", app.getPackageName());
        }
        AttributeSetBuilder set = Robolectric.buildAttributeSet();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            set.addAttribute(resources.getIdentifier("shimmer_" + namesAndValues[i], "attr", app.getPackageName()),
                    namesAndValues[i + 1]);
        }
        return app.obtainStyledAttributes(set.build(), attrs);
    }

    @Test
    public void applyAttributesChangesOnlyThosePresent() {
        ShimmerBuilder builder = new ShimmerBuilder();
        ShimmerConfig config = (ShimmerConfig) builder.target;
        config.direction = 3;
        config.shape = 1;
        builder.applyAttributes(shimmerAttributes("auto_start", "false", "base_alpha", "0.5", "duration", "500",
                "direction", "7", "shape", "5", "fixed_width", "12px", "tilt", "5"));
        assertFalse(config.autoStart);
        assertEquals(0x7FFFFFFF, config.baseColor);
        assertEquals(500, config.animationDuration);
        assertEquals(0, config.direction);
        assertEquals(0, config.shape);
        assertEquals(12, config.fixedWidth);
        assertEquals(5f, config.tilt, 0);
        assertTrue(config.clipToChildren);
        assertEquals(0.5f, config.dropoff, 0);
        assertEquals(0f, config.intensity, 0);

        builder.applyAttributes(shimmerAttributes("direction", "2", "shape", "1"));
        assertEquals(2, config.direction);
        assertEquals(1, config.shape);
    }

    @Test
    public void negativeShimmerAttributeThrowsAndStopsTheRest() {
        ShimmerBuilder builder = new ShimmerBuilder();
        ShimmerConfig config = (ShimmerConfig) builder.target;
        assertEquals("Given invalid dropoff value: -1.0", assertThrows(IllegalArgumentException.class,
                () -> builder.applyAttributes(shimmerAttributes("dropoff", "-1", "intensity", "0.4"))).getMessage());
        assertEquals(0f, config.intensity, 0);
        assertEquals("Given invalid width: -3", assertThrows(IllegalArgumentException.class,
                () -> builder.applyAttributes(shimmerAttributes("fixed_width", "-3px"))).getMessage());
    }

    @Test
    public void buildShimmerLayoutFillsFourColorsAndStops() {
        ShimmerBuilder builder = new ShimmerBuilder();
        ShimmerConfig config = builder.setIntensity(0.2f).buildShimmerLayout();
        int base = config.baseColor;
        int highlight = config.highlightColor;
        assertArrayEquals(new int[] {base, highlight, highlight, base}, config.colors);
        assertArrayEquals(new float[] {0.15f, 0.3995f, 0.6005f, 0.85f}, config.positions, 1e-6f);
        config.shape = 1;
        builder.setIntensity(0.7f).buildShimmerLayout();
        assertArrayEquals(new int[] {highlight, highlight, base, base}, config.colors);
        assertArrayEquals(new float[] {0f, 0.7f, 1f, 1f}, config.positions, 1e-6f);
    }

    @Test
    public void boxContainerCopiesOnAddAndWritesInOrder() throws Exception {
        BoxContainer container = new BoxContainer();
        assertEquals(0, container.getTotalSize());
        ArrayList<?> before = (ArrayList<?>) container.target;
        container.addBox(new Mp4Box("ftyp", new byte[] {1, 2}));
        container.addBox(null);
        container.addBox(new Mp4Box("mdat", new byte[] {3}));
        assertTrue(before.isEmpty());
        assertEquals(19, container.getTotalSize());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        container.writeTo(Channels.newChannel(out));
        assertArrayEquals(new byte[] {0, 0, 0, 10, 'f', 't', 'y', 'p', 1, 2, 0, 0, 0, 9, 'm', 'd', 'a', 't', 3},
                out.toByteArray());
        assertEquals("BoxContainer[ftyp;mdat]", container.toString());
        assertTrue(container.getEmptyExtras().isEmpty());
    }

    @Test
    public void codecCapabilitiesAreKeptOrTheMimeIsNamed() throws CapabilitiesException {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build()).build();
        Capabilities capabilities = new Capabilities(info, "audio/mp4a-latm");
        assertEquals("audio/mp4a-latm", ((MediaCodecInfo.CodecCapabilities) capabilities.target).getMimeType());
        CapabilitiesException failure = assertThrows(CapabilitiesException.class,
                () -> new Capabilities(info, "video/hevc"));
        assertEquals("Unable to get CodecCapabilities for mime: video/hevc", failure.getMessage());
    }

    @Test
    public void componentHostReadsTheConfigAndReleasesTheSession() {
        AppConfig config = new AppConfig(app);
        ServiceComponent host = new ServiceComponent(config);
        assertSame(app, host.getContext());
        assertSame(config.clock, host.getOverlay());
        assertSame(config.settings, host.getCaptionsHost());
        assertSame(config.renderDelegate, host.getRenderDelegate());
        assertSame(config.status, host.getStatus());
        assertSame(config.eventManager, host.getSurfaceInfo());
        assertSame(config.taskQueue, host.getPlaybackSession());
        assertSame(config.logger, host.getAnalytics());
        config.taskQueue.sessionHeld = true;
        host.releaseSession();
        assertFalse(config.taskQueue.sessionHeld);
    }

    @Test
    public void componentHostGettersThrowUntilTheirComponentIsReady() {
        AppConfig config = new AppConfig(app);
        ServiceComponent host = new ServiceComponent(config);
        config.status = null;
        assertEquals("Component not created", assertThrows(IllegalStateException.class, host::getStatus).getMessage());
        config.eventManager = new EventManager();
        assertThrows(IllegalStateException.class, host::getSurfaceInfo);
        config.taskQueue.initialized = false;
        assertThrows(IllegalStateException.class, host::getPlaybackSession);
        assertThrows(IllegalStateException.class, host::releaseSession);
        config.logger.initialized = false;
        assertThrows(IllegalStateException.class, host::getAnalytics);
        assertThrows(NullPointerException.class, () -> new ServiceComponent(null));
    }
}
