package app.wrapper;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Surface;
import androidx.camera.camera2.internal.compat.quirk.*;
import app.dispatch.*;
import app.dispatch3.*;
import app.events.tasks.*;
import camera.CameraQuirks;
import clip.ClipDataWrapper;
import clipcompat.ClipDataImpl;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.measurement.AppMeasurementService;
import controller.CameraController;
import controller.TextSurface;
import editing.EditState;
import input.SelectionType;
import java.util.*;
import legacy.LegacyCameraDevice;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import quirks.QuirkRegistry;
import ranges.DynamicRangeProfilesCompat;
import ranges.DynamicRangesCompat;
import text.TextRange;

@RunWith(RobolectricTestRunner.class)
public class TaggedWrapperTest {
    private final AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());
    private final EventStore store = new EventStore(config);
    private final ServiceHolder holder = new ServiceHolder(config, store);

    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @After
    public void restoreSdk() {
        sdk(35);
    }

    private long count(String where) {
        return store.queryLong("select count(*) from raw_events where " + where, null, -1);
    }

    @Test
    public void dynamicRangesAndConsentValues() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristicsWrapper wrapper = new CameraCharacteristicsWrapper(characteristics);
        assertSame(DynamicRangesCompat.UNSUPPORTED, TaggedWrapper.fromCharacteristics(wrapper));
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10, 0});
        org.robolectric.Shadows.shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles);
        TaggedWrapper ranges = TaggedWrapper.fromCharacteristics(wrapper);
        assertEquals(5, ranges.kind);
        assertSame(profiles, ((DynamicRangeProfilesCompat) ranges.value).profiles);
        sdk(32);
        assertSame(DynamicRangesCompat.UNSUPPORTED, TaggedWrapper.fromCharacteristics(wrapper));
        assertEquals(CharKind.GRANTED, TaggedWrapper.fromString("1").value);
        assertEquals(CharKind.UNINITIALIZED, TaggedWrapper.fromString("11").value);
    }

    @Test
    public void onEventLogsAnErrorOnlyForAnEmptyOrigin() {
        store.initialize();
        new TaggedWrapper(3, holder).onEvent("", "x", new Bundle());
        assertEquals(1, count("name='_err' and origin='auto'"));
        assertThrows(IllegalStateException.class, () -> new TaggedWrapper(3, holder).onEvent("app", "x", new Bundle()));
    }

    @Test
    public void sessionsStartOnExpiryAndInTheForeground() {
        store.initialize();
        SessionController controller = new SessionController(holder);
        TaggedWrapper sessions = new TaggedWrapper(4, controller);
        SessionState state = controller.getStatus();
        state.sessionReferrer.set("ref");
        sessions.handleSessionTick(5_000_000L, false);
        sessions.handleSessionTick(5_001_000L, false);
        assertEquals(5000L, state.sessionId.get());
        assertEquals(5_001_000L, state.lastActiveTime.get());
        assertFalse(state.pendingSession.get());
        assertEquals(1, count("name='_s'") + count("name='_ssr'") - 1);
        assertEquals(1, store.queryLong("select count(*) from user_properties where name='_sid' and value='5000'", null, -1));
        sessions.checkForeground();
        assertTrue(state.sessionId.get() > 5000L);
        config.collectionEnabled = false;
        sessions.startSession(9_000_000L);
        assertNotEquals(9000L, state.sessionId.get());
    }

    @Test
    public void translatesShortcutsAndFallsBack() {
        TaggedWrapper keys = new TaggedWrapper(0, (input.KeyEventTranslator) event -> 99);
        int left = KeyEvent.KEYCODE_DPAD_LEFT;
        assertEquals(4, keys.translateKeyEvent(new KeyEvent(0, 0, 0, left, 0, KeyEvent.META_CTRL_ON)));
        assertEquals(0x23, keys.translateKeyEvent(new KeyEvent(0, 0, 0, left, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON)));
        assertEquals(0x18, keys.translateKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, KeyEvent.META_ALT_ON)));
        assertEquals(99, keys.translateKeyEvent(new KeyEvent(0, 0, 0, left, 0, 0)));
    }

    @Test
    public void registersEachListenerOnceAndRetriesOnTheExecutor() {
        AppMeasurementService service = new AppMeasurementService();
        List<Runnable> posted = new ArrayList<>();
        h0_2 registry = new h0_2("tag", posted::add);
        List<String> seen = new ArrayList<>();
        listener.EventListener listener = (origin, name, params, time) -> seen.add(name);
        new TaggedWrapper(6, registry).registerListener(listener);
        assertEquals(1, posted.size());
        registry.h = service.binder;
        new TaggedWrapper(6, registry).registerListener(listener);
        assertEquals(1, registry.e.size());
        posted.get(0).run();
        service.eventListeners.get(0).onEvent("app", "e", null, 1L);
        assertEquals(List.of("e"), seen);
    }

    @Test
    public void setsAndRoles() {
        TaggedWrapper lenses = new TaggedWrapper(24);
        lenses.addLensFacing(1);
        lenses.addLensFacing(0);
        assertEquals(List.of(new camera.LensFacing(1), new camera.LensFacing(0)), new ArrayList<>((Set) lenses.value));
        assertThrows(IllegalArgumentException.class, () -> lenses.addLensFacing(-1));
        TaggedWrapper set = new TaggedWrapper(1);
        Set snapshot = set.snapshotSet();
        ((Set) set.value).add("a");
        assertTrue(snapshot.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> snapshot.add("b"));
        int[] closed = new int[1];
        new TaggedWrapper(0x19, new ResourceCloser(() -> closed[0]++)).onFailure(null);
        new TaggedWrapper(0x1a, new FrameProcessor(() -> closed[0]++)).onSuccess(null);
        new TaggedWrapper(2, (Runnable) () -> closed[0] += 10).onSuccess(null);
        assertEquals(11, closed[0]);
        assertThrows(java.io.IOException.class, () -> new TaggedWrapper(0x1a, new FrameProcessor(() -> { throw new java.io.IOException(); })).onFailure(null));
    }

    @Test
    public void selectsTextByPointer() {
        CameraController controller = new CameraController(new EditState(new TextRange("hello", TextRange.pack(1, 1))));
        TaggedWrapper selection = new TaggedWrapper(7, controller);
        List<EditState> values = new ArrayList<>();
        assertFalse(selection.startCapture(3, values::add));
        controller.surface = new TextSurface();
        controller.surface.surface = new Surface(new SurfaceTexture(0));
        assertTrue(selection.startCapture(9, values::add));
        assertEquals(TextRange.pack(1, 5), values.get(0).range.selection);
        assertEquals(SelectionType.Selection, controller.state);
        assertTrue(selection.restartCapture(2, values::add));
        assertEquals(TextRange.pack(2, 2), controller.getCurrentWindow().range.selection);
        assertEquals(SelectionType.Cursor, controller.state);
        assertTrue(controller.dragging);
    }

    @Test
    public void logEventRoutesByLevelAndArgumentCount() {
        TaggedWrapper logs = new TaggedWrapper(new ServiceComponent(config));
        logs.logEvent(Log.INFO, "one", List.of("a"), false, false);
        logs.logEvent(Log.ERROR, "three", List.of(1, 2, 3), true, false);
        logs.logEvent(Log.WARN, "none", List.of(), false, true);
        StringBuilder lines = new StringBuilder();
        ShadowLog.getLogsForTag("Measurement").forEach(item -> lines.append(item.type).append(item.msg).append(';'));
        assertEquals("4one: a;6three: 1, 2, 3;5none;", lines.toString());
    }

    @Test
    public void cameraQuirksFlashAndConsent() {
        CameraQuirks quirks = new CameraQuirks();
        assertFalse(new TaggedWrapper(quirks, 12).shouldUseTorch());
        quirks.quirks.put(TorchFlashRequiredFor3aUpdateQuirk.class, new TorchFlashRequiredFor3aUpdateQuirk(new int[] {1, 5}));
        assertFalse(new TaggedWrapper(quirks, 12).shouldUseTorch());
        sdk(27);
        assertTrue(new TaggedWrapper(quirks, 12).shouldUseTorch());
        quirks.quirks.put(AeFpsRangeLegacyQuirk.class, new AeFpsRangeLegacyQuirk(new android.util.Range<>(15, 30)));
        assertEquals(new android.util.Range<>(15, 30), new TaggedWrapper(quirks, 11).value);
        QuirkRegistry.all.put(SmallDisplaySizeQuirk.class, new SmallDisplaySizeQuirk());
        assertNotNull(new TaggedWrapper(8).value);
        CaptureState flash = new CaptureState(1);
        flash.pendingValue.set(1);
        new TaggedWrapper(21, flash).resetPendingValue();
        assertEquals(-1, flash.appliedValue);
        flash.pendingValue.set(2);
        new TaggedWrapper(21, flash).resetPendingValue();
        assertEquals(1, flash.appliedValue);
        assertNull(flash.pendingValue.get());
        TaggedWrapper consent = new TaggedWrapper(18);
        consent.setStatusFromCode(ConsentType.AD_STORAGE, -30);
        assertEquals("110", consent.toString());
        consent.setStatusFromCode(ConsentType.ANALYTICS_STORAGE, 30);
        consent.setStatusFromCode(ConsentType.AD_STORAGE, 0);
        assertEquals("124", new TaggedWrapper((EnumMap) consent.value).toString());
        consent.setStatusFromCode(ConsentType.AD_STORAGE, 7);
        assertEquals("104", consent.toString());
    }

    @Test
    public void compatConstructorsFollowTheApiLevel() {
        Uri uri = Uri.parse("content://a/b");
        ClipDescription description = new ClipDescription("x", new String[] {"image/png"});
        assertEquals(SessionCompatApi28.class, new TaggedWrapper((android.hardware.camera2.CameraCaptureSession) null, null).value.getClass());
        assertThrows(NullPointerException.class, () -> new TaggedWrapper((android.hardware.camera2.CameraDevice) null, null));
        assertEquals(ClipDataImpl.class, new TaggedWrapper(uri, description, null).value.getClass());
        sdk(24);
        assertEquals(CameraDeviceApi24.class, new TaggedWrapper((android.hardware.camera2.CameraDevice) null, null).value.getClass());
        assertEquals(ClipDataWrapper.class, new TaggedWrapper(uri, description, null).value.getClass());
        assertEquals(session.CaptureSessionCompatImpl.class, new TaggedWrapper((android.hardware.camera2.CameraCaptureSession) null, new android.os.Handler(android.os.Looper.getMainLooper())).value.getClass());
        sdk(23);
        assertEquals(LegacyCameraDevice.class, new TaggedWrapper((android.hardware.camera2.CameraDevice) null, null).value.getClass());
    }
}
