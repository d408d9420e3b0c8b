/*
 * Checks TaggedWrapper, which pairs an integer kind with a value; its methods behave according to
 * the kind and value it was built with. Tests cover factories that read camera characteristics and
 * consent strings, listener registration, event logging and session ticks against a real event
 * store, sets and callbacks, log formatting, key translation, text selection, camera quirks,
 * consent encoding and the API-level choice of compat implementation. Several branches read
 * Build.VERSION.SDK_INT, which the tests set by reflection and reset after each test.
 */
package app.wrapper;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.*;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.*;
import android.util.*;
import android.view.*;
import androidx.camera.camera2.internal.compat.quirk.*;
import app.dispatch.*;
import app.dispatch3.*;
import app.events.tasks.*;
import camera.*;
import com.google.android.gms.internal.measurement.EventListenerRegistry;
import com.google.android.gms.measurement.AppMeasurementService;
import controller.*;
import editing.EditState;
import input.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import text.TextRange;

@RunWith(RobolectricTestRunner.class)
public class TaggedWrapperTest {
    /**
     * The config, store and service holder share one configuration, and fresh copies are built for
     * each test.
     */
    private final AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());
    private final EventStore store = new EventStore(config);
    private final ServiceHolder holder = new ServiceHolder(config, store);

    /**
     * Overwrites the static SDK_INT so version-dependent branches can run. The change outlives the
     * test, which is why the reset below is needed.
     */
    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @After
    public void restoreSdk() {
        // Puts SDK_INT back to 35 so a lowered level does not leak into the next test.
        sdk(35);
    }

    private static TaggedWrapper w(int kind, Object value) {
        return new TaggedWrapper(kind, value);
    }

    private long count(String sql) {
        // Counts the rows matched by the given table and condition, with -1 as the query's
        // fallback result.
        return store.queryLong("select count(*) from " + sql, null, -1);
    }

    @Test
    public void rangesAndConsentValues() {
        var camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        var wrapper = new CameraCharacteristicsWrapper(camera);
        // Without dynamic range profiles, the factory returns the shared UNSUPPORTED value. Once
        // profiles are set, it wraps that same profiles object.
        assertSame(ranges.DynamicRangesCompat.UNSUPPORTED, TaggedWrapper.fromCharacteristics(wrapper));
        var profiles = new DynamicRangeProfiles(new long[] {2, 2, 0});
        Shadows.shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles);
        assertSame(profiles, ((ranges.DynamicRangeProfilesCompat) TaggedWrapper.fromCharacteristics(wrapper).value).profiles);
        // The consent string "1" maps to GRANTED.
        assertEquals(CharKind.GRANTED, TaggedWrapper.fromString("1").value);
    }

    @Test
    public void eventsSessionsAndListeners() {
        var service = new AppMeasurementService();
        List<Runnable> posted = new ArrayList<>();
        var registry = new EventListenerRegistry("tag", posted::add);
        listener.EventListener listener = (origin, name, params, ms) -> { };
        // The listener is registered twice, before and after a binder is set in h, yet e ends up
        // holding it once.
        w(6, registry).registerListener(listener);
        registry.h = service.binder;
        w(6, registry).registerListener(listener);
        assertEquals(1, registry.e.size());
        // Running the first posted task hands the listener to the measurement service.
        posted.get(0).run();
        assertSame(listener, service.eventListeners.get(0).listener);
        store.initialize();
        // An event with an empty origin is stored as an _err event with origin auto. Origin app
        // with a null bundle throws IllegalStateException.
        w(3, holder).onEvent("", "x", Bundle.EMPTY);
        assertEquals(1, count("raw_events where name='_err' and origin='auto'"));
        assertThrows(IllegalStateException.class, () -> w(3, holder).onEvent("app", "x", null));
        var controller = new SessionController(holder);
        var sessions = w(4, controller);
        var state = controller.getStatus();
        state.sessionReferrer.set("ref");
        // The first tick at 5_000_000 starts session 5000, which equals 5_000_000 / 1000. The
        // second tick, 1000 later, keeps that session, so only one _s event, one _ssr event and
        // one _sid property are written.
        sessions.handleSessionTick(5_000_000L, false);
        sessions.handleSessionTick(5_001_000L, false);
        assertEquals(5000L, state.sessionId.get());
        assertEquals(2, count("raw_events where name in ('_s', '_ssr')"));
        assertEquals(1, count("user_properties where name='_sid' and value='5000'"));
        // checkForeground starts a new session with a larger id.
        sessions.checkForeground();
        assertTrue(state.sessionId.get() > 5000L);
    }

    @Test
    public void setsCallbacksAndLogs() {
        // Kind 24 keeps lens facings in insertion order and rejects a negative value.
        var lenses = new TaggedWrapper(24);
        lenses.addLensFacing(1);
        lenses.addLensFacing(0);
        assertEquals(List.of(new LensFacing(1), new LensFacing(0)), List.copyOf((Set) lenses.value));
        assertThrows(IllegalArgumentException.class, () -> lenses.addLensFacing(-1));
        var set = new TaggedWrapper(1);
        // The snapshot sees an element added to the set after the snapshot was taken.
        var snapshot = set.snapshotSet();
        ((Set) set.value).add("a");
        assertTrue(snapshot.contains("a"));
        int[] calls = new int[1];
        // The counter ends at 11. Kind 2's runnable adds 10, and the closer and processor
        // callbacks together add the remaining 1.
        w(0x19, new ResourceCloser(() -> calls[0]++)).onFailure(null);
        w(0x1a, new FrameProcessor(() -> calls[0]++)).onSuccess(null);
        w(2, (Runnable) () -> calls[0] += 10).onSuccess(null);
        assertEquals(11, calls[0]);
        var logs = new TaggedWrapper(new ServiceComponent(config));
        // The message and its arguments are joined as "three: 1, 2, 3" and logged at ERROR under
        // the Measurement tag.
        logs.logEvent(Log.ERROR, "three", List.of(1, 2, 3), true, false);
        var line = ShadowLog.getLogsForTag("Measurement").get(0);
        assertEquals(Log.ERROR + "three: 1, 2, 3", line.type + line.msg);
        var keys = w(0, (KeyEventTranslator) event -> 99);
        int left = KeyEvent.KEYCODE_DPAD_LEFT;
        // Ctrl+Shift+Left is handled by the wrapper, giving 0x23 instead of the delegate's value.
        // A plain Left falls through to the delegate's 99.
        assertEquals(0x23, keys.translateKeyEvent(new KeyEvent(0, 0, 0, left, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON)));
        assertEquals(99, keys.translateKeyEvent(new KeyEvent(0, 0, 0, left, 0, 0)));
        var controller = new CameraController(new EditState(new TextRange("hello", TextRange.pack(1, 1))));
        var selection = w(7, controller);
        controller.surface = new TextSurface();
        controller.surface.surface = new Surface(new SurfaceTexture(0));
        // With a surface attached, startCapture(9) succeeds and extends the selection from the
        // cursor at 1 to 5, the end of hello.
        assertTrue(selection.startCapture(9, null));
        assertEquals(TextRange.pack(1, 5), controller.getCurrentWindow().range.selection);
        // restartCapture(2) succeeds and returns the controller to the Cursor state.
        assertTrue(selection.restartCapture(2, null));
        assertEquals(SelectionType.Cursor, controller.state);
    }

    @Test
    public void quirksFlashAndConsent() {
        var quirks = new CameraQuirks();
        quirks.quirks.put(TorchFlashRequiredFor3aUpdateQuirk.class, new TorchFlashRequiredFor3aUpdateQuirk(new int[] {5}));
        // At SDK 35 the torch quirk does not apply, but once the level is lowered to 27 it does.
        assertFalse(new TaggedWrapper(quirks, 12).shouldUseTorch());
        sdk(27);
        assertTrue(new TaggedWrapper(quirks, 12).shouldUseTorch());
        var flash = new CaptureState(1);
        flash.pendingValue.set(2);
        // Resetting clears the pending 2 and leaves the applied value at 1.
        w(21, flash).resetPendingValue();
        assertEquals(1, flash.appliedValue);
        var consent = new TaggedWrapper(18);
        // Setting ad storage from code -30 and analytics storage to MANIFEST gives the encoded
        // string 113.
        consent.setStatusFromCode(ConsentType.AD_STORAGE, -30);
        consent.setStatus(ConsentType.ANALYTICS_STORAGE, ConsentStatus.MANIFEST);
        assertEquals("113", consent.toString());
    }

    @Test
    public void compatByApiLevel() {
        CameraDevice device = null;
        CameraCaptureSession capture = null;
        // At SDK 35, a null capture session yields the API 28 implementation, a null device
        // throws, and the clip arguments yield ClipDataImpl.
        assertTrue(new TaggedWrapper(capture, null).value instanceof SessionCompatApi28);
        assertThrows(NullPointerException.class, () -> new TaggedWrapper(device, null));
        assertTrue(new TaggedWrapper(Uri.parse("content://a"), new android.content.ClipDescription("", new String[0]), null).value instanceof clipcompat.ClipDataImpl);
        sdk(24);
        // At SDK 24, a null device is accepted and yields the API 24 implementation, and a session
        // with a handler yields CaptureSessionCompatImpl.
        assertEquals(CameraDeviceApi24.class, new TaggedWrapper(device, null).value.getClass());
        assertEquals(session.CaptureSessionCompatImpl.class, new TaggedWrapper(capture, new Handler()).value.getClass());
    }
}
