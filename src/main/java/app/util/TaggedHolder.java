/*
 * Bundles several unrelated helpers behind one type: an integer kind and two untyped slots,
 * primary and secondary, whose contents depend on which constructor built the object. Each method
 * casts the slots to the types its own constructor stored, so a method works only on a holder made
 * by the matching constructor and otherwise fails with ClassCastException. The roles are a
 * stack-based JSON builder (map constructor plus the ObjectWriter methods), a trigger-registration
 * result callback with backoff, an AndroidKeyStore RSA key that unwraps AES keys, a view-to-window
 * matrix accumulator, a reader of 4-byte table entries, a lazily resolved extractor constructor
 * and a cached settings lookup.
 */
package app.util;

import app.compose.callbacks.MatrixOps;
import app.compose.callbacks.ViewTransformListener;

import app.events.tasks.PendingTrigger;
import app.events.tasks.ServiceHolder;
import app.events.tasks.Logger;
import app.events.tasks.LogArg;
import app.events.tasks.RetryTask;
import app.events.tasks.FeatureFlags;
import app.events.tasks.AppConfig;

import flow.MutableState;
import flow.StateFactory;
import flow.Collector;

import transport.ResultCallback;
import transport.PacketHandler;
import transport.ProgramState;

import media.PacketReader;
import media.PacketSink;

import async.CompletionCallback;
import bits.BitBuffer;
import client.ClientCallableState;
import dispatch.StateRunnable;
import extractor.Extractor;
import extractor.PacketMeta;
import insets.InsetBounds;
import programs.ProgramHandler;
import tracks.TaskHandle;
import tuples.PairValue;
import worker.WorkSource;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsetsAnimation;

import androidx.work.impl.WorkDatabase;

import matrix.MatrixHelper;
import matrix.ViewMatrix;

import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.SentryLevel;
import io.sentry.ObjectWriter;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import text.ClampUtils;

public class TaggedHolder implements ViewTransformListener, CompletionCallback, ResultCallback, ObjectWriter {
    /**
     * Set once by every constructor; only toString reads it, to print kind 17 as inset bounds.
     */
    public final int kind;
    /**
     * No method reassigns either slot; methods use their contents as shared state or reusable
     * scratch space.
     */
    public Object primary;
    public Object secondary;

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 7 leaves both slots null, and any kind without a case, for example 0 or 12, gets
        // two empty Rects.
        switch (kind) {
            case 6:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 7:
                return;
            case 9:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            case 11: {
                // emitNext increments this counter, so the first emission carries
                // Integer.MIN_VALUE + 1.
                MutableState state = StateFactory.create(new PairValue(Integer.MIN_VALUE, null));
                this.primary = state;
                this.secondary = new Collector(state, 4);
                return;
            }
            default:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
        }
    }

    public TaggedHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * onSuccess and onFailure rely on this layout: primary is the trigger being registered and
     * secondary is its service.
     */
    public TaggedHolder(ServiceHolder service, PendingTrigger trigger) {
        this.kind = 2;
        this.primary = trigger;
        this.secondary = service;
    }

    public TaggedHolder(String url, HashMap map) {
        this.kind = 13;
        com.google.android.gms.internal.auth.o_2.g0(url, "url is required");
        try {
            // URI.create reports bad syntax with its own IllegalArgumentException, and a relative
            // URI fails in toURL the same way; only an unknown protocol reaches the composed-URL
            // error below.
            this.primary = URI.create(url).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
        this.secondary = map;
    }

    public TaggedHolder(WorkDatabase database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new WorkDatabaseAdapter(database, 3);
    }

    public TaggedHolder(WorkSource source) {
        this.kind = 18;
        this.primary = source;
        this.secondary = new AtomicInteger(0);
    }

    /**
     * Kind 5 only keeps the context in primary; any other kind makes the holder a keystore
     * wrapper, with the alias in primary and the context in secondary.
     */
    public TaggedHolder(Context context, int kind) {
        try {
            this.kind = kind;
            switch (kind) {
                case 5:
                    this.primary = context;
                    this.secondary = null;
                    return;
                default: {
                    // Secondary must hold the context before getKeyAlias reads it, and primary
                    // must hold the alias before buildKeySpec reads it, so these assignments
                    // cannot move below those calls.
                    this.secondary = context;
                    String alias = getKeyAlias();
                    this.primary = alias;
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // An AndroidKeyStore keystore must be loaded, here with no parameters, before
                    // its entries can be queried.
                    keyStore.load(null);
                    // A key pair is generated only when no entry exists under the alias, so later
                    // constructions reuse the same key.
                    if (keyStore.getKey(alias, null) == null) {
                        Locale locale = Locale.getDefault();
                        try {
                            // key generation runs under an English locale, the previous one is restored afterwards
                            setLocale(Locale.ENGLISH);
                            Calendar start = Calendar.getInstance();
                            Calendar end = Calendar.getInstance();
                            // Field 1 is Calendar.YEAR, so the certificate is valid from now until
                            // 25 years later.
                            end.add(1, 25);
                            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                            generator.initialize(buildKeySpec(start, end));
                            generator.generateKeyPair();
                        } finally {
                            setLocale(locale);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unwrapped, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    public TaggedHolder(HashMap map) {
        this.kind = 14;
        this.primary = map;
        // The root map is the bottom of the writer stack and receives the top-level name/value
        // pairs; if endObject popped it, addValue would find an empty stack and throw.
        ArrayDeque deque = new ArrayDeque<>();
        this.secondary = deque;
        deque.addLast(map);
    }

    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 17;
        this.primary = InsetBounds.fromPlatform(bounds.getLowerBound());
        this.secondary = InsetBounds.fromPlatform(bounds.getUpperBound());
    }

    public TaggedHolder(ProgramState state) {
        this.kind = 8;
        this.secondary = state;
        // One 4-byte buffer is reused for every table entry in consume, so entries are decoded one
        // at a time.
        this.primary = new BitBuffer(4, new byte[4]);
    }

    public TaggedHolder(io.sentry.android.replay.capture.p_2 loader) {
        this.kind = 16;
        this.primary = loader;
        // Starts false; createExtractor sets it once the constructor lookup hits
        // ClassNotFoundException.
        this.secondary = new AtomicBoolean(false);
    }

    public TaggedHolder(float[] matrix) {
        this.kind = 1;
        this.primary = matrix;
        // accumulateTransform uses primary as its scratch matrix and this array as the output of
        // getLocationInWindow.
        this.secondary = new int[2];
    }

    /**
     * Counts how many groups of groupSize fit into total items, counting a partial last group,
     * with a position counter that resets at each full group. For total 7 and groupSize 3 the
     * position runs 1,2,3(reset),1,2,3(reset),1, giving 2 full groups plus the leftover, so 3. A
     * total of 0 or less returns 0.
     */
    public static int countGroups(int total, int groupSize) {
        int position = 0;
        int groups = 0;
        for (int index = 0; index < total; index++) {
            if (++position == groupSize) {
                groups++;
                position = 0;
            } else if (position > groupSize) {
                groups++;
                position = 1;
            }
        }
        // A leftover partial group counts as one more group.
        return position > 0 ? groups + 1 : groups;
    }

    @Override
    public void consume(PacketReader reader) {
        // A section is accepted only if its first byte is 0 and its second byte has the top bit
        // set; any other section returns without touching state.
        if (reader.readUnsignedByte() != 0) {
            return;
        }
        if ((reader.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // After 6 more header bytes the rest is read as 4-byte entries; bytesLeft / 4 drops any
        // remainder, so 14 bytes left gives 3 entries.
        reader.skipBytes(6);
        int count = reader.bytesLeft() / 4;
        ProgramState programState = (ProgramState) this.secondary;
        for (int index = 0; index < count; index++) {
            BitBuffer bitBuffer = (BitBuffer) this.primary;
            reader.readBytes(0, 4, bitBuffer.data);
            bitBuffer.setPosition(0);
            // Each entry is a 16-bit program number, 3 skipped bits and a 13-bit value; for
            // program number 0 those 13 bits are skipped, and for any other number they name the
            // pid that gets a handler.
            int programNumber = bitBuffer.readBits(16);
            bitBuffer.skipBits(3);
            if (programNumber == 0) {
                bitBuffer.skipBits(13);
            } else {
                int pid = bitBuffer.readBits(13);
                // An existing handler is kept, so a repeated pid neither replaces it nor raises
                // handlerCount.
                if (programState.handlers.get(pid) == null) {
                    programState.handlers.put(pid, new PacketHandler(new ProgramHandler(programState, pid)));
                    ++programState.handlerCount;
                }
            }
        }
        // Runs after every accepted section, so no handler stays under key 0 even if an entry
        // carried pid 0.
        programState.handlers.remove(0);
    }

    @Override
    public ObjectWriter beginArray() {
        ((ArrayDeque) this.secondary).add(new ArrayList<>());
        return this;
    }

    @Override
    public ObjectWriter beginObject() {
        ((ArrayDeque) this.secondary).addLast(new HashMap<>());
        return this;
    }

    /**
     * Clears only the primary table of a kind 9 holder; the secondary table keeps its entries.
     */
    public void clear2() {
        ((SparseIntArray) this.primary).clear();
    }

    public KeyGenParameterSpec buildKeySpec(Calendar notBefore, Calendar notAfter) {
        String alias = (String) this.primary;
        // Purpose 3 is encrypt plus decrypt; ECB mode, PKCS1 padding and the SHA-256 digest match
        // the RSA/ECB/PKCS1Padding transformation that createRsaCipher requests, and the
        // certificate subject is CN= followed by the alias.
        return new KeyGenParameterSpec.Builder(alias, 3).setCertificateSubject(new X500Principal(ClampUtils.concat("CN=", alias))).setDigests("SHA-256").setBlockModes("ECB").setEncryptionPaddings("PKCS1Padding").setCertificateSerialNumber(BigInteger.valueOf(1L)).setCertificateNotBefore(notBefore.getTime()).setCertificateNotAfter(notAfter.getTime()).build();
    }

    public AlgorithmParameterSpec getAlgorithmSpec() {
        // With null, the cipher in unwrapAesKey is initialised without explicit parameters.
        return null;
    }

    public String getKeyAlias() {
        // The alias depends only on the package name, so every holder built with a context of the
        // same app addresses the same keystore entry.
        return ((Context) this.secondary).getPackageName() + ".FlutterSecureStoragePluginKey";
    }

    public void setLocale(Locale locale) {
        // Changes the process-wide default locale as well as the context's configuration, which is
        // why the constructor restores the previous locale in a finally block.
        Locale.setDefault(locale);
        Context context = (Context) this.secondary;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    /**
     * Builds the view-to-window transform by recursing to the topmost View ancestor first, then on
     * the way back multiplying in each view's negative scroll, its offset and its own matrix when
     * that is not identity. The recursive call finishes before this level writes scratch, so
     * deeper levels do not overwrite the shared primary array mid-step.
     */
    public void accumulateTransform(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        boolean hasViewParent = parent instanceof View;
        float[] scratch = (float[]) this.primary;
        if (hasViewParent) {
            accumulateTransform((View) parent, matrix);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixHelper.setIdentity(scratch);
            MatrixHelper.translate(scratch, scrollX, scrollY);
            MatrixOps.multiply(matrix, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixHelper.setIdentity(scratch);
            MatrixHelper.translate(scratch, left, top);
            MatrixOps.multiply(matrix, scratch);
        } else {
            // The topmost view has no View parent to measure offsets from, so its window location
            // is used in place of left and top, with secondary reused as the two-int output.
            int[] location = (int[]) this.secondary;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixHelper.setIdentity(scratch);
            MatrixHelper.translate(scratch, scrollX, scrollY);
            MatrixOps.multiply(matrix, scratch);
            float left = location[0];
            float top = location[1];
            MatrixHelper.setIdentity(scratch);
            MatrixHelper.translate(scratch, left, top);
            MatrixOps.multiply(matrix, scratch);
        }
        Matrix viewMatrix = view.getMatrix();
        // An identity view matrix is skipped, saving one multiply.
        if (!viewMatrix.isIdentity()) {
            ViewMatrix.setFrom(viewMatrix, scratch);
            MatrixOps.multiply(matrix, scratch);
        }
    }

    @Override
    public void mapToWindow(View view, float[] matrix) {
        // accumulateTransform only multiplies into matrix, so it must start as identity; a root at
        // window location (10, 20) and a child at left 5, top 8, with no scroll or view matrices,
        // give a translation of (15, 28).
        MatrixHelper.setIdentity(matrix);
        accumulateTransform(view, matrix);
    }

    @Override
    public ObjectWriter name(String s) {
        ((ArrayDeque) this.secondary).add(s);
        return this;
    }

    @Override
    public void init(PacketSink packetSink, PacketMeta packetMeta, TaskHandle taskHandle) {
    }

    @Override
    public void i(boolean flag) {
    }

    /**
     * Sorts the failure into outcome 1 (retriable), 2 (backoff) or 3 (give up) and acts on it;
     * every path first resets the service state and clears the registering flag.
     */
    @Override
    public void onFailure(Throwable throwable) {
        ServiceHolder service = (ServiceHolder) this.secondary;
        service.resetState();
        service.registering = false;
        AppConfig config = service.config;
        // Without state tracking nothing is retried or stored: the failure is only logged and the
        // state refreshed.
        if (!config.featureFlags.isEnabled(null, FeatureFlags.TRIGGER_STATE_TRACKING)) {
            service.refreshState();
            service.getLogger().errors.logValue(throwable, "registerTriggerAsync failed with throwable");
            return;
        }
        int outcome = 1;
        // A null message gives 2; IllegalStateException, a message containing garbage collected,
        // or ServiceUnavailableException keeps 1 and sets backgroundFlag if the message mentions
        // Background; a SecurityException whose message does not end in READ_DEVICE_CONFIG gives
        // 3; anything else gives 2.
        if (config.featureFlags.isEnabled(null, FeatureFlags.TRIGGER_ERROR_CLASSIFICATION)) {
            String message = throwable.getMessage();
            service.backgroundFlag = false;
            if (message == null) {
                outcome = 2;
            }
            else if (throwable instanceof IllegalStateException || message.contains("garbage collected") || throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                if (message.contains("Background")) {
                    service.backgroundFlag = true;
                }
            }
            else if (!(throwable instanceof SecurityException) || message.endsWith("READ_DEVICE_CONFIG")) {
                outcome = 2;
            }
            else {
                outcome = 3;
            }
        }
        else {
            // Without classification every failure takes the backoff path.
            outcome = 2;
        }
        PendingTrigger trigger = (PendingTrigger) this.primary;
        switch (outcome - 1) {
            case 0: {
                Logger logger = service.getLogger();
                LogArg appId = Logger.wrap(config.getSettings().getAppId());
                LogArg error = Logger.wrap(throwable.toString());
                logger.warnings.logValues(appId, error, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
                // Outcome 1 only queues the trigger on the pending list and resets the delay;
                // nothing is scheduled here.
                service.retryDelaySeconds = 1;
                service.getPendingList().add(trigger);
                return;
            }
            case 1: {
                service.getPendingList().add(trigger);
                // Delays double after each failure, so 1, 2, 4, 8, 16 and 32 seconds are
                // scheduled; the value is then 64, and the next failure resets it to 1 and queues
                // the trigger without scheduling a retry.
                if (service.retryDelaySeconds > 32) {
                    service.retryDelaySeconds = 1;
                    Logger logger = service.getLogger();
                    LogArg appId = Logger.wrap(config.getSettings().getAppId());
                    LogArg error = Logger.wrap(throwable.toString());
                    logger.warnings.logValues(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable");
                    return;
                }
                Logger logger = service.getLogger();
                LogArg appId = Logger.wrap(config.getSettings().getAppId());
                LogArg delayArg = Logger.wrap(String.valueOf(service.retryDelaySeconds));
                LogArg error = Logger.wrap(throwable.toString());
                logger.warnings.logFormatted("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayArg, error);
                int delay = service.retryDelaySeconds;
                // The retry task is created once and reused for every later schedule.
                if (service.retryTask == null) {
                    service.retryTask = new RetryTask(service, config, 0);
                }
                service.retryTask.schedule(delay * 1000);
                service.retryDelaySeconds <<= 1;
                return;
            }
            case 2: {
                Logger logger = service.getLogger();
                LogArg appId = Logger.wrap(config.getSettings().getAppId());
                logger.errors.logValues(appId, throwable, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                // The trigger's key and value go into the same store that onSuccess writes, then
                // the delay resets; the trigger is not put back on the pending list.
                SparseArray stored = service.getStore().load();
                stored.put(trigger.key, trigger.value);
                service.getStore().save(stored);
                service.retryDelaySeconds = 1;
                service.refreshState();
                return;
            }
            default: {
            }
        }
    }

    /**
     * Both branches clear the registering flag and refresh; only with state tracking is the
     * trigger stored and the retry delay reset to 1.
     */
    @Override
    public void onSuccess(Object result) {
        ServiceHolder service = (ServiceHolder) this.secondary;
        service.resetState();
        boolean tracking = service.config.featureFlags.isEnabled(null, FeatureFlags.TRIGGER_STATE_TRACKING);
        PendingTrigger trigger = (PendingTrigger) this.primary;
        if (tracking) {
            SparseArray stored = service.getStore().load();
            stored.put(trigger.key, trigger.value);
            service.getStore().save(stored);
            service.registering = false;
            service.retryDelaySeconds = 1;
            Logger logger = service.getLogger();
            logger.infos.logValue(trigger.uri, "Successfully registered trigger URI");
            service.refreshState();
            return;
        }
        service.registering = false;
        service.refreshState();
        Logger logger = service.getLogger();
        logger.infos.logValue(trigger.uri, "registerTriggerAsync ran. uri");
    }

    @Override
    public ObjectWriter q() {
        return this;
    }

    public Cipher createRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // Requests the provider named AndroidKeyStoreBCWorkaround, so Cipher.getInstance throws
        // NoSuchProviderException wherever no provider of that name is installed.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    /**
     * Resolves a constructor from the object in primary while holding the failure flag's lock,
     * then instantiates it outside the lock. After the first ClassNotFoundException every later
     * call returns null without retrying; any other lookup error is rethrown wrapped and leaves
     * the flag unset, so the next call tries again.
     */
    public Extractor createExtractor(Object... args) {
        AtomicBoolean loadFailed = (AtomicBoolean) this.secondary;
        Constructor constructor;
        synchronized (loadFailed) {
            if (loadFailed.get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((io.sentry.android.replay.capture.p_2) this.primary).d();
                } catch (ClassNotFoundException e) {
                    loadFailed.set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // args must fit the resolved constructor; any instantiation failure, including a
            // mismatch, becomes IllegalStateException.
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public ObjectWriter endArray() {
        // Pops the top of the stack, expected to be the list from beginArray, and files it through
        // addValue into the container below.
        this.addValue(((ArrayDeque) this.secondary).removeLast());
        return this;
    }

    @Override
    public ObjectWriter endObject() {
        // With only the root map left, this pops the root, and addValue then throws
        // IllegalStateException.
        this.addValue(((ArrayDeque) this.secondary).removeLast());
        return this;
    }

    /**
     * Files a finished value into the container on top: a list gets it appended, and a key is
     * popped so the pair can go into the map beneath. Example: with stack [root, "b", list], value
     * 2 is appended to the list; endArray leaves [root, "b"], so the list is popped, "b" is popped
     * and root gets b -> [2].
     */
    public void addValue(Object value) {
        ArrayDeque deque = (ArrayDeque) this.secondary;
        Object top = deque.peekLast();
        if (top instanceof List) {
            ((List) top).add(value);
            return;
        }
        // A map on top means a value came without a preceding name, which is rejected.
        if (!(top instanceof String)) {
            throw new IllegalStateException("Invalid stack state, expected array or string on top");
        }
        String key = (String) deque.removeLast();
        Object container = deque.peekLast();
        if (container == null) {
            throw new IllegalStateException("Stack is empty.");
        }
        if (!(container instanceof Map)) {
            throw new IllegalStateException("Stack element is not a Map.");
        }
        ((Map) container).put(key, value);
    }

    public void dispatchOnHandler(ClientCallableState state) {
        // the empty block only acquires and releases the state's lock
        synchronized (state) {
        }
        // A StateRunnable is posted only when primary holds a handler; without one the state is
        // not dispatched.
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new StateRunnable(this, state, 1));
        }
    }

    /**
     * Each emission raises the integer in the pair's first slot by one, so a repeated value still
     * yields a new pair; the counter wraps from Integer.MAX_VALUE to MIN_VALUE.
     */
    public void emitNext(Object value) {
        MutableState state = (MutableState) this.primary;
        Integer next = ((Number) ((PairValue) state.getValue()).first).intValue() + 1;
        state.setValue(new PairValue(next, value));
    }

    @Override
    public ObjectWriter nullValue() {
        this.addValue(null);
        return this;
    }

    /**
     * Reads key (held in secondary) with the Context found in the primary object, first from the
     * shared cache while holding a lock on the cache class, and only on a miss from the content
     * provider.
     */
    public Object readSettingValue() {
        com.google.android.gms.internal.auth.n_2 owner = (com.google.android.gms.internal.auth.n_2) this.primary;
        String key = (String) this.secondary;
        ContentResolver contentResolver = ((Context) owner.X).getContentResolver();
        Uri uri = com.google.android.gms.internal.auth.GservicesCache.a;
        String result;
        Object token;
        synchronized (com.google.android.gms.internal.auth.GservicesCache.class) {
            HashMap cache = com.google.android.gms.internal.auth.GservicesCache.e;
            result = null;
            // The first call creates the cache, a new token object and a content observer on the
            // cache's Uri; later calls clear every cached map and replace the token when the flag
            // read with getAndSet(false) was true.
            if (cache == null) {
                com.google.android.gms.internal.auth.GservicesCache.d.set(false);
                com.google.android.gms.internal.auth.GservicesCache.e = new HashMap<>(16, 1.0F);
                com.google.android.gms.internal.auth.GservicesCache.j = new Object();
                contentResolver.registerContentObserver(com.google.android.gms.internal.auth.GservicesCache.a, true,
                        new com.google.android.gms.internal.auth.GservicesObserver(null, 0));
            } else if (com.google.android.gms.internal.auth.GservicesCache.d.getAndSet(false)) {
                com.google.android.gms.internal.auth.GservicesCache.e.clear();
                com.google.android.gms.internal.auth.GservicesCache.f.clear();
                com.google.android.gms.internal.auth.GservicesCache.g.clear();
                com.google.android.gms.internal.auth.GservicesCache.h.clear();
                com.google.android.gms.internal.auth.GservicesCache.i.clear();
                com.google.android.gms.internal.auth.GservicesCache.j = new Object();
            }
            token = com.google.android.gms.internal.auth.GservicesCache.j;
            // A cached key returns its cached value without a query; that value is null for a key
            // cached as absent.
            if (com.google.android.gms.internal.auth.GservicesCache.e.containsKey(key)) {
                String cached = com.google.android.gms.internal.auth.GservicesCache.e.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            int length = com.google.android.gms.internal.auth.GservicesCache.k.length;
        }
        // The query runs outside the lock with the key as its only selection argument; the token
        // captured under the lock is passed with the result to the cache's store call.
        Cursor cursor = contentResolver.query(com.google.android.gms.internal.auth.GservicesCache.a, null, null, new String[]{key},
                null);
        if (cursor != null) {
            String value;
            try {
                // An empty cursor records null for the key and returns null; a null cursor returns
                // null without recording anything.
                if (!cursor.moveToFirst()) {
                    com.google.android.gms.internal.auth.GservicesCache.a(key, null, token);
                    return result;
                }
                value = cursor.getString(1);
            } finally {
                cursor.close();
            }
            if (value != null && value.equals(null)) {
                value = null;
            }
            com.google.android.gms.internal.auth.GservicesCache.a(key, value, token);
            if (value != null) {
                result = value;
            }
        }
        return result;
    }

    /**
     * Unwraps wrappedKey with the RSA private key under the alias: mode 4 is Cipher.UNWRAP_MODE
     * and type 3 is Cipher.SECRET_KEY, so the result is an AES secret key. A missing entry or a
     * non-private key fails with a plain Exception before any cipher work.
     */
    public Key unwrapAesKey(byte[] wrappedKey) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) this.primary;
        Key key = keyStore.getKey(alias, null);
        if (key == null) {
            throw new Exception(ClampUtils.concat("No key found under alias: ", alias));
        }
        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }
        Cipher cipher = this.createRsaCipher();
        cipher.init(4, ((PrivateKey) key), this.getAlgorithmSpec());
        return cipher.unwrap(wrappedKey, "AES", 3);
    }

    /**
     * Pushes a fresh list, writes each element into it through writeValue, then pops the list and
     * files it as endArray would.
     */
    public void writeIterable(ILogger logger, Collection collection) {
        ArrayDeque deque = (ArrayDeque) this.secondary;
        deque.add(new ArrayList<>());
        for (Object item : collection) {
            this.writeValue(logger, item);
        }
        this.addValue(deque.removeLast());
    }

    public void writeMap(ILogger logger, Map map) {
        ArrayDeque deque = (ArrayDeque) this.secondary;
        deque.addLast(new HashMap<>());
        // Only String keys are written; entries with any other key type are skipped without a log.
        for (Object key : map.keySet()) {
            if (key instanceof String) {
                deque.add((String) key);
                this.writeValue(logger, map.get(key));
            }
        }
        this.addValue(deque.removeLast());
    }

    /**
     * The order of checks decides the output form: simple types are added directly, Date and
     * TimeZone fall back to null with an error log when conversion throws, JsonSerializable
     * objects write themselves through this writer, containers recurse through writeIterable or
     * writeMap, and several value types use toString.
     */
    public void writeValue(ILogger logger, Object value) {
        if (value == null) {
            this.addValue(null);
            return;
        }
        if (value instanceof Character) {
            this.addValue(Character.toString(((Character) value).charValue()));
            return;
        }
        if (value instanceof String) {
            this.addValue((String) value);
            return;
        }
        if (value instanceof Boolean) {
            this.addValue((Boolean) value);
            return;
        }
        if (value instanceof Number) {
            this.addValue((Number) value);
            return;
        }
        if (value instanceof Date) {
            try {
                this.addValue(com.google.android.gms.internal.auth.o_2.X((Date) value));
            }
            catch (Exception e) {
                logger.log(SentryLevel.ERROR, "Error when serializing Date", e);
                this.addValue(null);
            }
        }
        else if (value instanceof TimeZone) {
            try {
                this.addValue(((TimeZone) value).getID());
            }
            catch (Exception e) {
                logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e);
                this.addValue(null);
            }
        }
        else if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(this, logger);
        }
        else if (value instanceof Collection) {
            this.writeIterable(logger, (Collection) value);
        }
        else if (value.getClass().isArray()) {
            // Arrays cast to Object[] are written element by element like a collection.
            this.writeIterable(logger, Arrays.asList((Object[]) value));
        }
        else if (value instanceof Map) {
            this.writeMap(logger, (Map) value);
        }
        else if (value instanceof Locale) {
            this.addValue(value.toString());
        }
        else if (value instanceof AtomicIntegerArray) {
            this.writeIterable(logger, io.sentry.util.JsonSerializationUtils.atomicIntegerArrayToList((AtomicIntegerArray) value));
        }
        else if (value instanceof AtomicBoolean) {
            this.addValue(((AtomicBoolean) value).get());
        }
        else if (value instanceof URI) {
            this.addValue(value.toString());
        }
        else if (value instanceof InetAddress) {
            this.addValue(value.toString());
        }
        else if (value instanceof UUID) {
            this.addValue(value.toString());
        }
        else if (value instanceof Currency) {
            this.addValue(value.toString());
        }
        else if (value instanceof Calendar) {
            // A Calendar is first converted to a map and then written like any other map.
            this.writeMap(logger, io.sentry.util.JsonSerializationUtils.calendarToMap((Calendar) value));
        }
        else if (value.getClass().isEnum()) {
            this.addValue(value.toString());
        }
        else {
            // Unrecognised types are logged at WARNING and add nothing to the stack.
            logger.log(SentryLevel.WARNING, "Failed serializing unknown object.", value);
        }
    }

    @Override
    public ObjectWriter value(double d) {
        this.addValue(d);
        return this;
    }

    @Override
    public ObjectWriter value(long l) {
        this.addValue(l);
        return this;
    }

    @Override
    public ObjectWriter value(ILogger logger, Object value) {
        this.writeValue(logger, value);
        return this;
    }

    @Override
    public ObjectWriter value(Number number) {
        this.addValue(number);
        return this;
    }

    @Override
    public ObjectWriter value(String s) {
        this.addValue(s);
        return this;
    }

    @Override
    public ObjectWriter value(Boolean b) {
        this.addValue(b);
        return this;
    }

    @Override
    public ObjectWriter value(boolean b) {
        this.addValue(b);
        return this;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                // Only kind 17, built from window insets bounds, prints its two InsetBounds; every
                // other kind uses Object.toString.
                return "Bounds{lower=" + ((InsetBounds) this.primary) + " upper=" + ((InsetBounds) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
