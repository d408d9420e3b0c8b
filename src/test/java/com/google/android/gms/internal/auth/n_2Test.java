/*
 * Exercises n_2's many constructors and methods, with each test driving one behaviour against real
 * Android and Java security classes. The behaviours are a settings lookup through a content
 * provider, pager insets, completer callbacks, a LiveData-backed observable, a signer stream,
 * settings HTTP request helpers, a view bounds check with encoder callbacks, DRM provisioning, a
 * bitmap memory cache with capture-result EXIF output, and a rule engine. A loader obtained
 * through D(context) persists between calls, so reset() clears it with H() after every test,
 * together with the direct boot flag. The main looper is idled explicitly wherever work is posted
 * to it.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.ProviderInfo;
import android.database.*;
import android.graphics.*;
import android.hardware.camera2.CaptureResult;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.internal.measurement.FunctionName;
import com.google.android.gms.internal.measurement.RuleValue;
import com.google.android.gms.internal.measurement.FunctionCall;
import com.google.android.gms.internal.measurement.RuleFunction;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import org.bouncycastle.tls.TlsFatalAlert;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class n_2Test {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Answers every query with one row whose key is the first selection argument and whose value
     * is that key in upper case.
     */
    public static class Settings extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            cursor.addRow(new Object[] {args[0], args[0].toUpperCase()});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void reset() {
        // H() drops the loader obtained through D(context), so the next D(context) builds a new
        // one. The flag b is cleared as well.
        n_2.H();
        DirectBootState.b = false;
    }

    private static void idle() {
        // Runs everything posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsLoaderReadsOnlyWithPermissionAndUnregistersOnH() {
        // Without the read permission, the lookup returns null.
        assertNull(n_2.D(context).G("key"));
        n_2.H();
        shadowOf(context).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.google.android.gsf.gservices";
        // Registers the provider under the authority that the loader queries.
        Robolectric.buildContentProvider(Settings.class).create(info);
        n_2 loader = n_2.D(context);
        // The key comes back upper-cased from the provider. The loader registers its observer Y on
        // the cache URI, and H() removes it.
        assertEquals("KEY", loader.G("key"));
        assertTrue(shadowOf(context.getContentResolver()).getContentObservers(GservicesCache.a).contains(loader.Y));
        n_2.H();
        assertFalse(shadowOf(context.getContentResolver()).getContentObservers(GservicesCache.a).contains(loader.Y));
    }

    @Test
    public void pagerInsetsAreTheSmallestAnyPageLeaves() {
        ViewPager pager = new ViewPager(context);
        View page = new View(context);
        // One page consumes insets down to (1, 20, 3, 40), while the other page leaves the
        // incoming 10 on each side.
        page.setOnApplyWindowInsetsListener((view, insets) -> insets.replaceSystemWindowInsets(1, 20, 3, 40));
        pager.addView(page);
        pager.addView(new View(context));
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 10, 10, 10)).build();
        // Each side takes the smallest value any page leaves: left min(1, 10) = 1, top min(20, 10)
        // = 10, right min(3, 10) = 3 and bottom min(40, 10) = 10.
        y2.SystemWindowInsets result = new n_2(pager).g(pager, new y2.SystemWindowInsets(insets));
        assertEquals(List.of(1, 10, 3, 10), List.of(result.left(), result.top(), result.right(), result.bottom()));
    }

    @Test
    public void completerCallbacksSetCancelOrFail() throws Exception {
        var completer = new Z1.CallbackCompleter();
        var surface = new Z1.CallbackCompleter();
        // A cancellation exception cancels the surface's future and leaves the completer undone,
        // while any other failure completes the completer with null.
        new n_2(completer, 2, surface.c).onFailure(new G.SurfaceRequestCancelledException("given up"));
        assertTrue(surface.c.isCancelled() && !completer.c.isDone());
        new n_2(completer, 2, surface.c).onFailure(new IllegalStateException());
        assertNull(completer.c.get());
        var passed = new Z1.CallbackCompleter();
        // The one-argument form sets the value on success. On failure it fails the future, and
        // get() throws that as ExecutionException.
        new n_2(passed).onSuccess("value");
        assertEquals("value", passed.c.get());
        var failed = new Z1.CallbackCompleter();
        new n_2(failed).onFailure(new IllegalStateException());
        assertThrows(ExecutionException.class, failed.c::get);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void observableDeliversUntilRemovedAndFetchesItsValue() throws Exception {
        n_2 observable = new n_2((byte) 0, 3);
        List<Object> seen = new ArrayList<>();
        var observer = new I.ValueObserver() {
            @Override public void onNewData(Object value) { seen.add(value); }
            @Override public void onError(Throwable error) { }
        };
        // Registers the observer with a direct executor, and idling lets the posted work run
        // before values are set.
        observable.c(Runnable::run, observer);
        idle();
        MutableLiveData<Object> data = (MutableLiveData<Object>) observable.X;
        data.setValue(new state.ObservedResult("a"));
        // j() returns a future for the current value, which is completed once the looper is idled.
        n7.ValueFuture current = observable.j();
        idle();
        assertEquals("a", current.get(1, TimeUnit.SECONDS));
        // After k() removes the observer, the value b never reaches it, so seen holds only a.
        observable.k(observer);
        idle();
        data.setValue(new state.ObservedResult("b"));
        assertEquals(List.of("a"), seen);
    }

    @Test
    public void signerSignsWhatIsWrittenAndFailsWithAlert80() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(keys.getPrivate());
        n_2 signer = new n_2(signature);
        // Bytes written to the stream from p() feed the signature, so n() returns a signature over
        // data that the public key verifies.
        signer.p().write("data".getBytes());
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(keys.getPublic());
        verifier.update("data".getBytes());
        assertTrue(verifier.verify(signer.n()));
        // An uninitialized signature makes n() fail with a TLS fatal alert whose description is
        // 80.
        TlsFatalAlert alert = assertThrows(TlsFatalAlert.class, () -> new n_2(Signature.getInstance("SHA256withECDSA")).n());
        assertEquals(80, alert.getAlertDescription());
    }

    @Test
    public void settingsRequestHeadersQueryAndResponse() throws Exception {
        var app = new X7.SettingsRequest("id", "model", null, "14", new P7.InstallationIdProvider(), "", "1.0", "7", 4);
        var request = new b6.HttpRequest("https://settings");
        // applyHeaders sets the app id header, omits the OS build version header for this request,
        // and adds a 36-character installation id.
        n_2.applyHeaders(request, app);
        assertEquals("id", request.Y.get("X-CRASHLYTICS-GOOGLE-APP-ID"));
        assertFalse(request.Y.containsKey("X-CRASHLYTICS-OS-BUILD-VERSION"));
        assertEquals(36, request.Y.get("X-CRASHLYTICS-INSTALLATION-ID").length());
        // The query map carries the build version, display version and source as strings, so
        // source 4 becomes "4".
        assertEquals(Map.of("build_version", "7", "display_version", "1.0", "source", "4"), n_2.getQueryParams(app));
        var settings = new n_2("https://settings", new Q5.HttpRequestFactory());
        // z() parses the JSON body of a 203 response and returns null for a 500.
        assertEquals(1, settings.z(new U7.ServiceResponse(203, "{\"a\":1}")).getInt("a"));
        assertNull(settings.z(new U7.ServiceResponse(500, "{}")));
        // A null URL and a null envelope header are both rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new n_2((String) null, new Q5.HttpRequestFactory()));
        assertThrows(IllegalArgumentException.class, () -> new n_2((io.sentry.SentryEnvelopeHeader) null, List.of()));
    }

    @Test
    public void boundsCheckPrefersAFullyVisibleChild() {
        FrameLayout parent = new FrameLayout(context);
        parent.setPadding(10, 0, 10, 0);
        View partial = new View(context);
        View full = new View(context);
        parent.addView(partial);
        parent.addView(full);
        // With padding 10 on each side of a 100-wide parent, content spans 10 to 90. The full
        // child at 20..60 lies inside it, while the partial child at 0..30 does not.
        parent.layout(0, 0, 100, 50);
        partial.layout(0, 0, 30, 50);
        full.layout(20, 0, 60, 50);
        var check = new n_2(new androidx.recyclerview.widget.ViewBoundsCallback(parent));
        assertTrue(check.A(full) && !check.A(partial));
        // Given 2, the search returns the fully visible child, and given 1 it returns the partial
        // one.
        assertSame(full, check.t(0, 2, 24579, 320));
        assertSame(partial, check.t(0, 1, 24579, 320));
        List<Integer> errors = new ArrayList<>();
        var encoder = new e0.Encoder((error, message, cause) -> errors.add(error));
        var buffer = new e0.EncoderBuffer(0);
        var callback = new e0.BufferCallbacks(encoder);
        encoder.pendingBuffers.add(buffer);
        // Success removes the buffer from the pending list.
        new n_2(callback, buffer).onSuccess(null);
        assertTrue(encoder.pendingBuffers.isEmpty());
        encoder.pendingBuffers.add(buffer);
        new n_2(callback, buffer).onFailure(new IllegalStateException());
        // A plain failure reports error 0 and a codec exception reports error 1, and the pending
        // list ends empty.
        new n_2(callback, buffer).onFailure(ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "codec")));
        assertEquals(List.of(0, 1), errors);
        assertTrue(encoder.pendingBuffers.isEmpty());
    }

    @Test
    public void provisioningStartsOnceAndFailsEveryWaitingSession() {
        List<Object> sent = new ArrayList<>();
        var handler = new Handler(Looper.getMainLooper(), message -> sent.add(message.what + " " + ((h3.DrmRequestTask) message.obj).request));
        var request = new h3.ProvisionRequest(new byte[0], "https://provision");
        var first = new h3.DrmSession(() -> request, handler);
        var second = new h3.DrmSession(() -> request, handler);
        n_2 provisioning = new n_2((byte) 0, 12);
        // Two sessions ask for provisioning, but once the looper is idled only one message is
        // sent, with what 1 and the shared request, and first receives that request.
        provisioning.C(first);
        provisioning.C(second);
        idle();
        assertEquals(List.of("1 " + request), sent);
        assertSame(request, first.provisionRequest);
        Exception error = new Exception("denied");
        // Failing provisioning sets error source 3 on both sessions, and second receives the
        // exception itself.
        provisioning.B(error, false);
        assertEquals(List.of(3, 3), List.of(first.errorSource, second.errorSource));
        assertSame(error, second.error);
    }

    @Test
    public void strongCacheSendsOversizeBitmapsToTheWeakCacheAndTrims() {
        var weak = new k5.WeakMemoryCache();
        n_2 memory = new n_2(100, weak);
        Bitmap small = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap big = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        var key = new k5.MemoryCacheKey("key", null);
        // With a limit of 100, a 4 by 4 ARGB_8888 bitmap of 64 bytes is kept. An 8 by 8 bitmap of
        // 256 bytes is moved to the weak cache instead.
        memory.l(key, small, null);
        assertSame(small, memory.b(key).bitmap);
        memory.l(key, big, null);
        assertNull(memory.b(key));
        assertSame(big, weak.entries.get(key).bitmap.get());
        memory.l(key, small, null);
        // Trimming at 15 and at 40 both drop the entry.
        memory.e(15);
        assertNull(memory.b(key));
        memory.l(key, small, null);
        memory.e(40);
        assertNull(memory.b(key));
        CaptureResult result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AE_STATE, 4)
                .set(CaptureResult.CONTROL_AF_STATE, 2).set(CaptureResult.FLASH_STATE, 3)
                .set(CaptureResult.SENSOR_EXPOSURE_TIME, 10_000_000L).set(CaptureResult.SENSOR_SENSITIVITY, 100_000)
                .set(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST, 100).set(CaptureResult.LENS_FOCAL_LENGTH, 4.25f)
                .set(CaptureResult.CONTROL_AWB_MODE, 0).set(CaptureResult.JPEG_ORIENTATION, 90).build();
        // Builds capture data from the result with an empty tag bundle; the states and values
        // checked below come from the keys set above.
        var capture = new n_2(new I.CaptureTagBundle(Map.of()), 16, result);
        assertEquals(List.of(I.AutoExposureState.FLASH_REQUIRED, I.AutoFocusState.PASSIVE_FOCUSED, I.AutoWhiteBalanceState.UNKNOWN), List.of(capture.m(), capture.q(), capture.h()));
        // i() and w() return 4 and 2, and f() returns -1.
        assertEquals(List.of(4, -1L, 2), List.of(capture.i(), capture.f(), capture.w()));
        var exif = new K.ExifTagsBuilder();
        // In the EXIF output, exposure of 10_000_000 ns becomes 0.01 s, and sensitivity 100_000
        // with a boost of 100 is capped at 65535. Focal length 4.25 becomes 4250/1000, and JPEG
        // orientation 90 becomes Orientation 6.
        capture.d(exif);
        Map<String, String> tags = new HashMap<>();
        exif.attributes.forEach(entry -> tags.put(entry[0], entry[1]));
        assertEquals(Map.of("Flash", "1", "Orientation", "6", "ExposureTime", "0.01", "SensitivityType", "3",
                "PhotographicSensitivity", "65535", "FocalLength", "4250/1000", "WhiteBalance", "1"), tags);
    }

    @Test
    public void ruleEngineRunsRegisteredFunctionsElseTheDefault() {
        // A rule function registered under the given names whose result joins its first name, the
        // called name and the argument count, so the result shows which function ran.
        class Named extends RuleFunction {
            Named(String... names) {
                super(new ArrayList<>());
                for (String name : names) a.add(new FunctionName(name));
            }
            @Override public RuleValue b(String name, U4.VariableScope scope, ArrayList<RuleValue> arguments) {
                return new RuleValue(a.get(0) + ":" + name + arguments.size());
            }
        }
        // Builds the engine with a default function, and F registers upper under both of its
        // names.
        n_2 engine = new n_2(new HashMap<>(), 19, new Named("default"));
        engine.F(new Named("upper", "up"));
        var scope = new U4.VariableScope();
        // A call to up runs upper with one argument, giving upper:up1. An unknown name falls back
        // to the default, giving default:other0.
        assertEquals("upper:up1", engine.E(scope, new FunctionCall("up", new ArrayList<>(List.of(new RuleValue(1))))).value);
        assertEquals("default:other0", engine.E(scope, new FunctionCall("other", new ArrayList<>())).value);
        var literal = new RuleValue(5);
        // A value that is not a call is returned as is, and a null scope throws
        // NullPointerException.
        assertSame(literal, engine.E(scope, literal));
        assertThrows(NullPointerException.class, () -> engine.E(null, literal));
    }
}
