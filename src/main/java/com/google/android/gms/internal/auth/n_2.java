/*
 * A single final class whose instances each play one of many unrelated roles, fixed at
 * construction by the kind code s. X and Y hold that role's two pieces of state, and each method
 * casts them to the types its role expects. The roles include a settings reader behind a
 * direct-boot unlock check and a process-wide singleton, future callbacks that complete a
 * completer or release an encoder buffer, and an observable value with per-observer executor
 * entries. Others are a camera capture-result adapter, a size-bounded bitmap cache with a
 * fallback, a signing stream, colour-stop arrays, child-view bounds scanning, pager inset
 * dispatch, a rule-function registry and settings HTTP helpers. A method must only be called on an
 * instance built for its role.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import io.sentry.SentryEnvelopeHeader;
import io.sentry.SentryEnvelopeItem;
import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;

import java.io.OutputStream;
import java.nio.BufferUnderflowException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.tls.TlsFatalAlert;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-purpose holder: {@link #s} selects which behaviour applies, {@link #X} and {@link #Y} hold its state.
 */
public final class n_2 implements y2.InsetsApplier, M.FutureResultCallback, I.ObservableValue, Ua.StreamSigner, k5.MemoryCache, I.CameraCaptureResult {

    /**
     * Kind code set once by the constructor. It picks the branch taken in onSuccess, onFailure and
     * toString, and it decides which types X and Y hold.
     */
    public final int s;
    /**
     * Role-specific state. Their types depend on s, and every method casts them without checking
     * the kind.
     */
    public Object X, Y;

    /**
     * Process-wide settings reader, created lazily by D and cleared by H. Both of those methods
     * lock on n_2.class, so access to it is serialized.
     */
    public static n_2 Z;

    /**
     * The marker byte only tells this overload apart from the others. Kinds 3, 5 and 12 get fresh
     * containers. Kind 10 and every unlisted kind leave X and Y null; D relies on this with kind
     * 0, so that G later returns null.
     */
    public n_2(byte marker, int kind) {
        this.s = kind;
        switch (kind) {
            case 3:
                this.X = new MutableLiveData<>();
                this.Y = new HashMap<>();
                return;
            case 5:
                this.X = new Q1.Monitor(0);
                this.Y = new M1.PresizedHashMap(16);
                return;
            case 10:
                return;
            case 12:
                this.X = new HashSet<>();
                return;
            default:
                this.X = null;
                this.Y = null;
                return;
        }
    }

    /**
     * Registers an observer on GservicesCache.a including descendants; H must be called to unregister it,
     * otherwise the context stays referenced by the resolver.
     */
    public n_2(Context context) {
        this.s = 0;
        this.X = context;
        // The observer is kept in Y so that H can later unregister the same object from the
        // resolver.
        GservicesObserver observer = new GservicesObserver(null, 1);
        this.Y = observer;
        context.getContentResolver().registerContentObserver(GservicesCache.a, true, observer);
    }

    /**
     * Each argument goes through o_2.g0 with its message before it is stored. The header ends up
     * in X and the item collection in Y.
     */
    public n_2(SentryEnvelopeHeader sentryEnvelopeHeader, Collection<SentryEnvelopeItem> collection) {
        this.s = 13;
        o_2.g0(sentryEnvelopeHeader, "SentryEnvelopeHeader is required.");
        this.X = sentryEnvelopeHeader;
        o_2.g0(collection, "SentryEnvelope items are required.");
        this.Y = (Iterable) collection;
    }

    /**
     * Builds a one-item envelope. The header is made from the event id and SDK version, with null
     * as its third argument, and the list is sized exactly for the single item.
     */
    public n_2(SentryId eventId, SdkVersion sdkVersion, SentryEnvelopeItem item) {
        this.s = 13;
        this.X = new SentryEnvelopeHeader(eventId, sdkVersion, null);
        ArrayList items = new ArrayList<>(1);
        items.add(item);
        this.Y = items;
    }

    /**
     * Kind 4: onSuccess passes the result through Y and completes X with it. With the identity
     * function used here, the completer receives the value unchanged.
     */
    public n_2(Z1.CallbackCompleter completer) {
        this.s = 4;
        M.IdentityFunction function = M.Functions.IDENTITY;
        this.X = completer;
        this.Y = function;
    }

    /**
     * Kind 14: Y is the LRU cache of the given size and is given this instance. X is the fallback
     * cache that l uses for bitmaps over the size limit.
     */
    public n_2(int size, k5.WeakMemoryCache fallbackCache) {
        this.s = 14;
        this.X = fallbackCache;
        this.Y = new app.events.tasks.OutcomeLruCache(size, this);
    }

    /**
     * Kind 8: the URL in X is only used by z, to build its log messages.
     */
    public n_2(String url, Q5.HttpRequestFactory requestFactory) {
        this.s = 8;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.Y = requestFactory;
        this.X = url;
    }

    /**
     * General constructor for roles whose state is supplied whole, such as kind 2 (a completer in
     * X and a future in Y) or a capture result with its tag bundle.
     */
    public n_2(Object first, int kind, Object second) {
        this.s = kind;
        this.X = first;
        this.Y = second;
    }

    /**
     * Kind 7: the stream returned by p() holds the same Signature object that n() later signs.
     */
    public n_2(Signature signature) {
        this.s = 7;
        this.X = signature;
        J2.SignatureOutputStream signatureStream = new J2.SignatureOutputStream();
        signatureStream.signature = signature;
        this.Y = signatureStream;
    }

    /**
     * Kind 15: builds parallel colour and position arrays. The second list must have at least as
     * many items as the first, or get throws IndexOutOfBoundsException. A null element throws
     * NullPointerException when it is unboxed.
     */
    public n_2(ArrayList<Integer> arrayList, ArrayList<Float> arrayList2) {
        this.s = 15;
        int size = arrayList.size();
        int[] colors = new int[size];
        this.X = colors;
        float[] positions = new float[size];
        this.Y = positions;
        for (int i = 0; i < size; i++) {
            ((int[]) this.X)[i] = arrayList.get(i);
            ((float[]) this.Y)[i] = arrayList2.get(i);
        }
    }

    /**
     * Two colour stops, at the start (0) and the end (1).
     */
    public n_2(int i, int i2) {
        this.s = 15;
        this.X = new int[]{i, i2};
        this.Y = new float[]{0.0f, 1.0f};
    }

    /**
     * Three evenly spaced stops: 0, 0.5 and 1.
     */
    public n_2(int i, int i2, int i3) {
        this.s = 15;
        this.X = new int[]{i, i2, i3};
        this.Y = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 9: one bounds checker is created here and reused by every call to A and t, with its
     * flags cleared to 0.
     */
    public n_2(androidx.recyclerview.widget.ViewBoundsCallback callback) {
        this.s = 9;
        this.X = callback;
        S3.BoundsChecker boundsChecker = new S3.BoundsChecker();
        boundsChecker.boundFlags = 0;
        this.Y = boundsChecker;
    }

    /**
     * Kind 1: the Rect in X is scratch space that g overwrites on every call, to hold the smallest
     * insets.
     */
    public n_2(ViewPager viewPager) {
        this.s = 1;
        this.Y = viewPager;
        this.X = new Rect();
    }

    /**
     * Kind 6: the int argument is never read and only selects this overload. Both arrays start
     * empty, and toString prints them.
     */
    public n_2(int marker) {
        this.s = 6;
        JSONArray notificationIds = new JSONArray();
        JSONArray inAppMessagesIds = new JSONArray();
        this.X = notificationIds;
        this.Y = inAppMessagesIds;
    }

    /**
     * Kind 18: Y is a mutable state made with policy q0 and seeded with the initial value. x()
     * reads it.
     */
    public n_2(z1.LayoutNode owner, x1.J_2 initialValue) {
        this.s = 18;
        this.X = owner;
        this.Y = O0.StateFactories.mutableStateOf(initialValue, O0.StateChangePolicies.q0);
    }

    /**
     * Kind 11, handled by the default branches of onSuccess and onFailure. Note that the
     * parameters are stored in the reverse order: the callback goes in Y and the buffer in X.
     */
    public n_2(e0.BufferCallbacks encoderCallback, e0.EncoderBuffer pendingItem) {
        this.s = 11;
        this.Y = encoderCallback;
        this.X = pendingItem;
    }

    /**
     * Returns the shared reader, building it on first use. Without the settings-read permission it
     * builds a kind-0 instance whose X is null, so G returns null for every key and no observer is
     * registered. The result is cached until H clears it.
     */
    public static n_2 D(Context context) {
        n_2 instance;
        synchronized (n_2.class) {
            if (Z == null) {
                if (m2.PermissionHelpers.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") != PackageManager.PERMISSION_GRANTED) {
                    instance = new n_2((byte) 0, 0);
                } else {
                    instance = new n_2(context);
                }
                Z = instance;
            }
            instance = Z;
        }
        return instance;
    }

    /**
     * Unregisters the content observer, when one was registered, and drops the singleton. The next
     * D call then checks the permission again and builds a fresh instance.
     */
    public static synchronized void H() {
        n_2 instance = Z;
        if (instance != null) {
            Context context = (Context) instance.X;
            if (context != null && (GservicesObserver) instance.Y != null) {
                context.getContentResolver().unregisterContentObserver((GservicesObserver) Z.Y);
            }
        }
        Z = null;
    }

    /**
     * Adds the request headers through s, which skips any null value. The installation id is
     * fetched from the provider on every call.
     */
    public static void applyHeaders(b6.HttpRequest request, X7.SettingsRequest appData) {
        s(request, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId);
        s(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        s(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0");
        s(request, "Accept", "application/json");
        s(request, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        s(request, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        s(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        s(request, "X-CRASHLYTICS-INSTALLATION-ID", appData.installIdProvider.c().a);
    }

    /**
     * Only non-null values are stored, so the header map never holds a null value. request.Y must
     * be a HashMap.
     */
    public static void s(b6.HttpRequest request, String str, String str2) {
        if (str2 != null) {
            ((HashMap) request.Y).put(str, str2);
        }
    }

    /**
     * build_version and display_version are put in even when null, which HashMap allows. source
     * becomes a decimal string, so 4 gives "4". instance is added only when it is non-empty.
     */
    public static HashMap getQueryParams(X7.SettingsRequest appData) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appData.buildVersion);
        hashMap.put("display_version", appData.displayVersion);
        hashMap.put("source", Integer.toString(appData.source));
        String instance = appData.instanceId;
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * Loads the checker with the parent's padded start and end and this child's decorated edges,
     * then asks it for a match under a fixed flag set.
     */
    public boolean A(View view) {
        androidx.recyclerview.widget.ViewBoundsCallback callback = (androidx.recyclerview.widget.ViewBoundsCallback) this.X;
        int startAfterPadding = callback.getParentStart();
        int endAfterPadding = callback.getParentEnd();
        int decoratedStart = callback.getChildStart(view);
        int decoratedEnd = callback.getChildEnd(view);
        S3.BoundsChecker boundsChecker = (S3.BoundsChecker) this.Y;
        boundsChecker.parentStart = startAfterPadding;
        boundsChecker.parentEnd = endAfterPadding;
        boundsChecker.childStart = decoratedStart;
        boundsChecker.childEnd = decoratedEnd;
        // The flag value is passed to the bounds checker as is; A returns whatever S3.BoundsChecker.boundsMatch
        // reports for this view's edges against the padded bounds.
        boundsChecker.boundFlags = 24579;
        return boundsChecker.boundsMatch();
    }

    /**
     * Every session joins the pending set, and a duplicate add is ignored. Only the first session,
     * the one that arrives while Y is null, starts provisioning. The getClass calls throw
     * NullPointerException before anything is sent if the source or the handler is null. The
     * message (what 1) carries a task with an id from a shared atomic counter, the boot-relative
     * time and the request.
     */
    public void C(h3.DrmSession request) {
        ((HashSet) this.X).add(request);
        if (((h3.DrmSession) this.Y) != null) {
            return;
        }
        this.Y = request;
        h3.ProvisionRequest source = request.b.d();
        request.provisionRequest = source;
        Handler handler = request.s;
        source.getClass();
        handler.getClass();
        handler.obtainMessage(1, new h3.DrmRequestTask(l3.LoadEventInfo.b.getAndIncrement(), true, SystemClock.elapsedRealtime(), source)).sendToTarget();
    }

    /**
     * Clears Y so that the next C call starts a new provisioning round. The set is copied and then
     * cleared before any session is notified, so the loop runs over a fixed snapshot even if the
     * set changes during the k callbacks. Each session gets code 1 when useCodeOne is true, and 3
     * otherwise.
     */
    public void B(Exception exc, boolean useCodeOne) {
        this.Y = null;
        HashSet hashSet = (HashSet) this.X;
        j7.SnapshotList snapshot = j7.SnapshotList.copyOf(hashSet);
        hashSet.clear();
        j7.ReadOnlyListIterator iterator = snapshot.listIterator(0);
        while (iterator.hasNext()) {
            ((h3.DrmSession) iterator.next()).k(useCodeOne ? 1 : 3, exc);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 2 completes X with null. Kind 4 applies Y to the result, and any Throwable from the
        // function or from completion goes to d instead. Every other kind, in practice 11, only
        // removes the buffer in X from the encoder's pending set.
        switch (this.s) {
            case 2:
                O9.a_2.q(null, ((Z1.CallbackCompleter) this.X).b(null));
                return;
            case 4: {
                Z1.CallbackCompleter completer = (Z1.CallbackCompleter) this.X;
                try {
                    completer.b(((u.ValueFunction) this.Y).apply(obj));
                } catch (Throwable th) {
                    completer.d(th);
                }
                return;
            }
            default:
                ((e0.BufferCallbacks) this.Y).encoder.pendingBuffers.remove((e0.EncoderBuffer) this.X);
                return;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Kind 2 cancels the future in Y without interrupting it when the failure is a
        // surface-request cancellation, and completes X with null otherwise. The default branch
        // releases the pending buffer before reporting: a MediaCodec.CodecException gives error
        // code 1, and anything else gives code 0, with its message and cause.
        switch (this.s) {
            case 2:
                if (th instanceof G.SurfaceRequestCancelledException) {
                    O9.a_2.q(null, ((n7.ValueFuture) this.Y).cancel(false));
                } else {
                    O9.a_2.q(null, ((Z1.CallbackCompleter) this.X).b(null));
                }
                return;
            case 4:
                ((Z1.CallbackCompleter) this.X).d(th);
                return;
            default: {
                e0.BufferCallbacks encoderCallback = (e0.BufferCallbacks) this.Y;
                encoderCallback.encoder.pendingBuffers.remove((e0.EncoderBuffer) this.X);
                boolean isCodecError = th instanceof MediaCodec.CodecException;
                e0.Encoder encoder = encoderCallback.encoder;
                if (isCodecError) {
                    Throwable codecException = (MediaCodec.CodecException) th;
                    encoder.notifyError(1, codecException.getMessage(), codecException);
                } else {
                    encoder.notifyError(0, th.getMessage(), th);
                }
                return;
            }
        }
    }

    /**
     * Replacing a listener for the same observer first clears the old entry's active flag, so a
     * late callback to the old executor is dropped, then the swap is posted to the executor from
     * nb.MainThreadExecutors.mainThreadExecutor().
     */
    @Override
    public void c(Executor executor, I.ValueObserver observer) {
        // Holding the map's lock makes this method and k change the observer map one at a time.
        synchronized (((HashMap) this.Y)) {
            I.ObserverEntry previousEntry = (I.ObserverEntry) ((HashMap) this.Y).get(observer);
            if (previousEntry != null) {
                previousEntry.active.set(false);
            }
            I.ObserverEntry listenerEntry = new I.ObserverEntry(executor, observer);
            ((HashMap) this.Y).put(observer, listenerEntry);
            nb.MainThreadExecutors.mainThreadExecutor().execute(new app.dispatch.TaskRunnable(this, previousEntry, listenerEntry, 2));
        }
    }

    /**
     * Capture-result role: X is the tag bundle and Y the CaptureResult.
     */
    @Override
    public I.CaptureTagBundle a() {
        return (I.CaptureTagBundle) this.X;
    }

    /**
     * Copies capture metadata into EXIF attributes, and skips any key that is missing. Exposure is
     * converted from nanoseconds to seconds: 10,000,000 ns gives 0.01. A failed orientation read
     * is only logged, and the other fields are still written.
     */
    @Override
    public void d(K.ExifTagsBuilder builder) {
        CaptureResult captureResult = (CaptureResult) this.Y;
        A0.CaptureResultExif.s(this, builder);
        try {
            Integer orientation = captureResult.get(CaptureResult.JPEG_ORIENTATION);
            if (orientation != null) {
                builder.setOrientation(orientation);
            }
        } catch (BufferUnderflowException unused) {
            G.CameraLogger.info("C2CameraCaptureResult", "Failed to get JPEG orientation.");
        }
        Long exposureTime = captureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        ArrayList entries = builder.attributes;
        if (exposureTime != null) {
            builder.setAttribute(entries, "ExposureTime", String.valueOf((double) exposureTime.longValue() / TimeUnit.SECONDS.toNanos(1L)));
        }
        Float aperture = captureResult.get(CaptureResult.LENS_APERTURE);
        if (aperture != null) {
            builder.setAttribute(entries, "FNumber", String.valueOf(aperture.floatValue()));
        }
        Integer sensitivity = captureResult.get(CaptureResult.SENSOR_SENSITIVITY);
        if (sensitivity != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                Integer boost = captureResult.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
                if (boost != null) {
                    // The boost is divided by 100 and truncated to an int before multiplying. With
                    // sensitivity 100, a boost of 200 gives 2 and so 200, while a boost of 150
                    // gives 1 and so 100.
                    sensitivity = sensitivity.intValue() * (int) (boost.intValue() / 100.0f);
                }
            }
            int intValue = sensitivity;
            builder.setAttribute(entries, "SensitivityType", String.valueOf(3));
            // Capped to 65535, so a computed 70000 is written as 65535.
            builder.setAttribute(entries, "PhotographicSensitivity", String.valueOf(Math.min(65535, intValue)));
        }
        Float focalLength = captureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
        if (focalLength != null) {
            // Written as a rational in thousandths: 4.25 mm becomes "4250/1000".
            builder.setAttribute(entries, "FocalLength", ((long) (focalLength * 1000.0f)) + "/1000");
        }
        Integer awbMode = captureResult.get(CaptureResult.CONTROL_AWB_MODE);
        if (awbMode != null) {
            int whiteBalance = z.IntEnumHelpers.ordinal(awbMode.intValue() == 0 ? 2 : 1);
            // Only results 0 and 1 from z.IntEnumHelpers.ordinal produce a value; any other result writes null.
            builder.setAttribute(entries, "WhiteBalance", whiteBalance != 0 ? whiteBalance != 1 ? null : String.valueOf(1) : String.valueOf(0));
        }
    }

    @Override
    public CaptureResult o() {
        return (CaptureResult) this.Y;
    }

    /**
     * Looks only in the LRU cache, not the fallback, and returns a new value that wraps the stored
     * bitmap and extras. It returns null when the key is absent.
     */
    @Override
    public k5.MemoryCacheValue b(k5.MemoryCacheKey cacheKey) {
        k5.StrongCacheEntry cacheEntry = (k5.StrongCacheEntry) ((app.events.tasks.OutcomeLruCache) this.Y).h(cacheKey);
        if (cacheEntry != null) {
            return new k5.MemoryCacheValue(cacheEntry.bitmap, cacheEntry.extras);
        }
        return null;
    }

    /**
     * Trims on memory pressure. Level 40 or more passes -1 to p. Levels 10 to 19 halve the current
     * size, read under the cache lock: 8,000,000 becomes 4,000,000. Every other level does
     * nothing.
     */
    @Override
    public void e(int level) {
        if (level >= 40) {
            ((app.events.tasks.OutcomeLruCache) this.Y).p(-1);
        } else if (10 <= level && level < 20) {
            androidx.recyclerview.widget.LruCache cache = (app.events.tasks.OutcomeLruCache) this.Y;
            int size;
            synchronized (cache.g) {
                size = cache.c;
            }
            cache.p(size / 2);
        }
    }

    @Override
    public void l(k5.MemoryCacheKey cacheKey, Bitmap bitmap, Map map) {
        // The bitmap's byte size, compared below with the cache's limit, which is read under its
        // lock. A bitmap exactly at the limit is still stored here.
        int byteCount = O9.a_2.t(bitmap);
        androidx.recyclerview.widget.LruCache cache = (app.events.tasks.OutcomeLruCache) this.Y;
        int limit;
        synchronized (cache.g) {
            limit = cache.b;
        }
        if (byteCount <= limit) {
            ((app.events.tasks.OutcomeLruCache) this.Y).l(cacheKey, new k5.StrongCacheEntry(bitmap, map, byteCount));
        } else {
            // Too large for this cache: drop any stale entry and hand it to the fallback cache.
            ((app.events.tasks.OutcomeLruCache) this.Y).m(cacheKey);
            ((k5.WeakMemoryCache) this.X).m(cacheKey, bitmap, map, byteCount);
        }
    }

    /**
     * Removing an observer that was never added does nothing. Otherwise its entry is deactivated
     * at once, and the teardown is posted to the main-thread executor.
     */
    @Override
    public void k(I.ValueObserver observer) {
        synchronized (((HashMap) this.Y)) {
            I.ObserverEntry listenerEntry = (I.ObserverEntry) ((HashMap) this.Y).remove(observer);
            if (listenerEntry != null) {
                listenerEntry.active.set(false);
                nb.MainThreadExecutors.mainThreadExecutor().execute(new app.dispatch3.TaskRunnable(this, 15, listenerEntry));
            }
        }
    }

    @Override
    public I.AutoExposureState m() {
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AE_STATE);
        I.AutoExposureState aeState = I.AutoExposureState.UNKNOWN;
        if (num == null) {
            return aeState;
        }
        // Raw states 1 and 5 both map to SEARCHING. A value with no mapping is logged and reported
        // as UNKNOWN, the same as a missing key.
        switch (num.intValue()) {
            case 0:
                return I.AutoExposureState.INACTIVE;
            case 1:
            case 5:
                return I.AutoExposureState.SEARCHING;
            case 2:
                return I.AutoExposureState.CONVERGED;
            case 3:
                return I.AutoExposureState.LOCKED;
            case 4:
                return I.AutoExposureState.FLASH_REQUIRED;
            default:
                G.CameraLogger.warn("C2CameraCaptureResult", "Undefined ae state: " + num);
                return aeState;
        }
    }

    @Override
    public I.AutoFocusState q() {
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AF_STATE);
        I.AutoFocusState afState = I.AutoFocusState.UNKNOWN;
        if (num == null) {
            return afState;
        }
        // Raw states 1 and 3 both map to SCANNING. Values above 6 are logged and reported as
        // UNKNOWN.
        switch (num.intValue()) {
            case 0:
                return I.AutoFocusState.INACTIVE;
            case 1:
            case 3:
                return I.AutoFocusState.SCANNING;
            case 2:
                return I.AutoFocusState.PASSIVE_FOCUSED;
            case 4:
                return I.AutoFocusState.LOCKED_FOCUSED;
            case 5:
                return I.AutoFocusState.LOCKED_NOT_FOCUSED;
            case 6:
                return I.AutoFocusState.PASSIVE_NOT_FOCUSED;
            default:
                G.CameraLogger.warn("C2CameraCaptureResult", "Undefined af state: " + num);
                return afState;
        }
    }

    @Override
    public long f() {
        // Returns -1 when the result has no sensor timestamp.
        Long l = ((CaptureResult) this.Y).get(CaptureResult.SENSOR_TIMESTAMP);
        if (l == null) {
            return -1;
        }
        return l.longValue();
    }

    @Override
    public I.AutoWhiteBalanceState h() {
        // States 0 to 3 map in order to INACTIVE, METERING, CONVERGED and LOCKED. A missing key or
        // any other value gives UNKNOWN, and only the other values are logged.
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AWB_STATE);
        I.AutoWhiteBalanceState awbState = I.AutoWhiteBalanceState.UNKNOWN;
        if (num == null) {
            return awbState;
        }
        int intValue = num.intValue();
        if (intValue == 0) {
            return I.AutoWhiteBalanceState.INACTIVE;
        }
        if (intValue == 1) {
            return I.AutoWhiteBalanceState.METERING;
        }
        if (intValue == 2) {
            return I.AutoWhiteBalanceState.CONVERGED;
        }
        if (intValue != 3) {
            G.CameraLogger.warn("C2CameraCaptureResult", "Undefined awb state: " + num);
            return awbState;
        }
        return I.AutoWhiteBalanceState.LOCKED;
    }

    @Override
    public int i() {
        // Maps the flash state to a code. Missing gives 1. Raw 0 and 1 give 2, raw 2 gives 3, and
        // raw 3 and 4 give 4. Any other value is logged and gives 1.
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.FLASH_STATE);
        if (num == null) {
            return 1;
        }
        int intValue = num.intValue();
        if (intValue == 0) {
            return 2;
        }
        if (intValue == 1) {
            return 2;
        }
        if (intValue == 2) {
            return 3;
        }
        if (intValue == 3) {
            return 4;
        }
        if (intValue != 4) {
            G.CameraLogger.warn("C2CameraCaptureResult", "Undefined flash state: " + num);
            return 1;
        }
        return 4;
    }

    @Override
    public n7.ValueFuture j() {
        // Wraps a resolver of kind 4, built around this instance, in a future through K.q_2.F.
        return K.q_2.F(new D.CurrentValueResolver(4, this));
    }

    public com.google.android.gms.internal.measurement.RuleValue E(U4.VariableScope scope, com.google.android.gms.internal.measurement.RuleValue expression) {
        // The scope is checked before anything else. Any expression that is not a function call is
        // returned unchanged, without being evaluated.
        com.google.android.gms.internal.measurement.RuleEngineChecks.requireScope(scope);
        if (expression instanceof com.google.android.gms.internal.measurement.FunctionCall) {
            com.google.android.gms.internal.measurement.FunctionCall functionCall = (com.google.android.gms.internal.measurement.FunctionCall) expression;
            ArrayList arrayList = functionCall.arguments;
            HashMap hashMap = (HashMap) this.X;
            String name = functionCall.name;
            // Registered functions take precedence over the default one.
            return (hashMap.containsKey(name) ? (com.google.android.gms.internal.measurement.RuleFunction) hashMap.get(name)
                    : (com.google.android.gms.internal.measurement.RuleFunction) this.Y).b(name, scope, arrayList);
        }
        return expression;
    }

    public void F(com.google.android.gms.internal.measurement.RuleFunction function) {
        // Registers the function under every name it lists. A later function with the same name
        // replaces the earlier entry.
        for (com.google.android.gms.internal.measurement.FunctionName identifier : function.a) {
            String name = identifier.toString();
            ((HashMap) this.X).put(name, function);
        }
    }

    @Override
    public byte[] n() throws TlsFatalAlert {
        // A SignatureException is rethrown as a TlsFatalAlert with code 80 and no message, keeping
        // the cause.
        try {
            return ((Signature) this.X).sign();
        } catch (SignatureException e) {
            throw new TlsFatalAlert((short) 80, (String) null, e);
        }
    }

    @Override
    public OutputStream p() {
        return (J2.SignatureOutputStream) this.Y;
    }

    /**
     * Returns null when X is null (the kind-0 instance), when the user is still locked, or when
     * the read fails.
     */
    public String G(String str) {
        Context context = (Context) this.X;
        if (context != null) {
            // While the user is still locked (direct boot), nothing is read.
            unlockCheck:
            {
                // The unlock state is cached in DirectBootState.b once seen true, so later calls skip the
                // check; on API levels below 24 the check never runs and the read always proceeds.
                if (Build.VERSION.SDK_INT >= 24 && !DirectBootState.b) {
                    int unlocked;
                    synchronized (DirectBootState.class) {
                        if (DirectBootState.b) {
                            break unlockCheck;
                        }
                        // Up to two tries. A NullPointerException drops the cached UserManager and
                        // tries again. If both tries fail, unlocked stays 0, the state is not
                        // cached, and null is returned.
                        int attempt = 1;
                        while (true) {
                            unlocked = 0;
                            if (attempt <= 2) {
                                if (DirectBootState.a == null) {
                                    DirectBootState.a = context.getSystemService(UserManager.class);
                                }
                                UserManager userManager = DirectBootState.a;
                                // A missing UserManager is treated as unlocked. So is a user that
                                // is not running.
                                if (userManager == null) {
                                    unlocked = 1;
                                    break;
                                }
                                try {
                                    if (userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                        unlocked = 1;
                                    }
                                } catch (NullPointerException e) {
                                    Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                    DirectBootState.a = null;
                                    attempt++;
                                    continue;
                                }
                            }
                            if (unlocked != 0) {
                                // Once the user is seen unlocked, the cached UserManager is no
                                // longer needed and is released.
                                DirectBootState.a = null;
                            }
                            break;
                        }
                        if (unlocked != 0) {
                            DirectBootState.b = true;
                        }
                    }
                    if (unlocked == 0) {
                        return null;
                    }
                }
            }
            try {
                // Reader of kind 10 that reads the value for the given key through this instance.
                app.util.TaggedHolder reader = new app.util.TaggedHolder(this, 10, str);
                Object value;
                try {
                    value = reader.readSettingValue();
                } catch (SecurityException unused) {
                    // The read is retried with the caller's binder identity cleared. The finally
                    // block always restores that identity, even if the retry throws.
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        value = reader.readSettingValue();
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
                return (String) value;
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(str)), e);
            }
            return null;
        }
        return null;
    }

    public x1.J_2 x() {
        return (x1.J_2) ((O0.FactoryMutableState) this.Y).getValue();
    }

    /**
     * AE modes 0 to 4 map to 2 to 6. Mode 5 maps to 7 only on API 28 and later. Older levels,
     * unknown modes and a missing key give 1.
     */
    public int u() {
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AE_MODE);
        if (num == null) {
            return 1;
        }
        switch (num.intValue()) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                if (Build.VERSION.SDK_INT >= 28) {
                    return 7;
                }
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public y2.SystemWindowInsets g(View view, y2.SystemWindowInsets insets) {
        // The pager applies the insets itself first. If they are consumed there, nothing is passed
        // on to the children.
        y2.SystemWindowInsets applied = y2.ViewHelpers.onApplyWindowInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        int left = applied.left();
        Rect rect = (Rect) this.X;
        rect.left = left;
        rect.top = applied.top();
        rect.right = applied.right();
        rect.bottom = applied.bottom();
        ViewGroup viewPager = (ViewPager) this.Y;
        int childCount = viewPager.getChildCount();
        // Every child gets the same insets, and each side keeps the smallest value any child
        // returns. If the top is 48 and one child gives back 0 while another gives back 48, the
        // top becomes 0. A pager with no children keeps the pager's own values.
        for (int i = 0; i < childCount; i++) {
            y2.SystemWindowInsets childInsets = y2.ViewHelpers.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.left(), rect.left);
            rect.top = Math.min(childInsets.top(), rect.top);
            rect.right = Math.min(childInsets.right(), rect.right);
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    public int v() {
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AF_MODE);
        if (num == null) {
            return 1;
        }
        // AF modes 0 and 5 give 2, 1 and 2 give 3, and 3 and 4 give 4. An unknown mode is logged
        // and gives 1, while a missing key gives 1 without a log.
        int intValue = num.intValue();
        if (intValue == 0) {
            return 2;
        }
        if (intValue == 1 || intValue == 2) {
            return 3;
        }
        if (intValue == 3 || intValue == 4) {
            return 4;
        }
        if (intValue == 5) {
            return 2;
        }
        G.CameraLogger.warn("C2CameraCaptureResult", "Undefined af mode: " + num);
        return 1;
    }

    public int w() {
        Integer num = ((CaptureResult) this.Y).get(CaptureResult.CONTROL_AWB_MODE);
        if (num == null) {
            return 1;
        }
        // AWB modes 0 to 8 map to codes 2 to 10, one higher each. A missing key or any other mode
        // gives 1, with no log.
        switch (num.intValue()) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * Walks child indexes from i toward i2, excluding i2, one step at a time in whichever
     * direction. It returns at once the first child matching the i3 flags. Otherwise it returns
     * the last child that matched the i4 flags, or null. A flag value of 0 skips that test, and
     * when i equals i2 no child is examined.
     */
    public View t(int i, int i2, int i3, int i4) {
        androidx.recyclerview.widget.ViewBoundsCallback callback = (androidx.recyclerview.widget.ViewBoundsCallback) this.X;
        int startAfterPadding = callback.getParentStart();
        int endAfterPadding = callback.getParentEnd();
        int step = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View childAt = callback.getChildAt(i);
            int decoratedStart = callback.getChildStart(childAt);
            int decoratedEnd = callback.getChildEnd(childAt);
            S3.BoundsChecker boundsChecker = (S3.BoundsChecker) this.Y;
            boundsChecker.parentStart = startAfterPadding;
            boundsChecker.parentEnd = endAfterPadding;
            boundsChecker.childStart = decoratedStart;
            boundsChecker.childEnd = decoratedEnd;
            if (i3 != 0) {
                boundsChecker.boundFlags = i3;
                if (boundsChecker.boundsMatch()) {
                    return childAt;
                }
            }
            if (i4 != 0) {
                boundsChecker.boundFlags = i4;
                if (boundsChecker.boundsMatch()) {
                    view = childAt;
                }
            }
            i += step;
        }
        return view;
    }

    @Override
    public String toString() {
        int kind = this.s;
        // Only kind 6 gets the custom text, and every other kind uses Object's default.
        if (kind != 6) {
            return super.toString();
        }
        return "OSOutcomeSourceBody{notificationIds=" + ((JSONArray) this.X) + ", inAppMessagesIds=" + ((JSONArray) this.Y) + "}";
    }

    public JSONObject z(U7.ServiceResponse response) {
        int statusCode = response.status;
        String message = "Settings response code was: " + statusCode;
        M7.CrashlyticsLogger logger = M7.CrashlyticsLogger.a;
        logger.debug(message);
        String url = (String) this.X;
        // Only statuses 200 to 203 count as success. Any other status is logged at error level,
        // when the logger allows it, and null is returned.
        boolean isSuccess = statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203;
        JSONObject jSONObject = null;
        if (!isSuccess) {
            String failure = "Settings request failed; (status: " + statusCode + ") from " + url;
            if (logger.canLog(Log.ERROR)) {
                Log.e("FirebaseCrashlytics", failure, null);
            }
        } else {
            String body = response.body;
            try {
                jSONObject = new JSONObject(body);
            } catch (Exception e) {
                logger.error("Failed to parse settings JSON from " + url, e);
                logger.error("Settings response " + body, null);
            }
        }
        return jSONObject;
    }
}
