/*
 * Checks TaggedHolder, whose constructors take unrelated arguments, often with an integer tag. The
 * behaviours covered are mapping a view to window coordinates, handling trigger registration
 * results, reading a program table, and writing a map-backed JSON tree. They also include
 * unwrapping an AES key with an AndroidKeyStore RSA key, loading an extractor by class name, small
 * state holders and cached settings reads. Tests read primary and secondary directly to see what a
 * constructor stored. The nested Provider counts queries so that caching can be observed.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.widget.FrameLayout;
import app.events.tasks.*;
import com.google.android.gms.internal.auth.GservicesCache;
import com.google.android.gms.internal.auth.n_2;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import java.security.*;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPublicKeySpec;
import java.time.Duration;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import transport.ProgramState;
import tuples.PairValue;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mapsViewThroughParentScrollPositionAndMatrix() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        // The parent is scrolled down 5 and the child is laid out at (10, 20) and shifted 3 in x.
        // Indices 12 and 13 of a column-major 4x4 matrix therefore hold 10 + 3 = 13 and 20 - 5 =
        // 15.
        parent.scrollTo(0, 5);
        child.layout(10, 20, 50, 60);
        child.setTranslationX(3);
        float[] matrix = new float[16];
        new TaggedHolder(new float[16]).mapToWindow(child, matrix);
        assertEquals(13f, matrix[12], 0f);
        assertEquals(15f, matrix[13], 0f);
    }

    @Test
    public void triggerCallbackStoresRetriesOrDrops() {
        ServiceHolder service = new ServiceHolder(new AppConfig(context), null);
        PendingTrigger first = new PendingTrigger("https://a/1", 1, 100L);
        service.getPendingList().add(first);
        // refreshState starts registration; idling the main looper ends that pass, after which the
        // trigger is still first in the pending queue.
        service.refreshState();
        assertTrue(service.registering);
        var looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        assertFalse(service.registering);
        assertSame(first, service.getPendingList().poll());
        new TaggedHolder(service, first).onSuccess(null);
        // A failure whose IllegalStateException message is "Background start" sets backgroundFlag.
        new TaggedHolder(service, first).onFailure(new IllegalStateException("Background start"));
        assertTrue(service.backgroundFlag);
        new TaggedHolder(service, new PendingTrigger("https://a/2", 2, 200L)).onFailure(new SecurityException("no"));
        // After these calls the store holds both triggers as id to value, and registration has
        // started again.
        assertEquals("{1=100, 2=200}", service.getStore().load().toString());
        assertTrue(service.registering);
        looper.idle();
        // A generic failure sets a retry delay of 2 seconds, and one second of looper time later
        // it reads 1.
        new TaggedHolder(service, first).onFailure(new RuntimeException("busy"));
        assertEquals(2, service.retryDelaySeconds);
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(1, service.retryDelaySeconds);
        service.retryDelaySeconds = 64;
        new TaggedHolder(service, first).onFailure(new RuntimeException("busy"));
        // Starting from 64, the next generic failure is expected to leave the delay at 1.
        assertEquals(1, service.retryDelaySeconds);
    }

    @Test
    public void patReaderAddsOneHandlerPerProgram() {
        ProgramState state = new ProgramState();
        // A handler is preset at key 0. After the section is read, only a handler at 0x100
        // remains, and one handler is counted.
        state.handlers.put(0, null);
        byte[] section = {0, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xE0, 0x10,
                0, 1, (byte) 0xE1, 0, 0, 2, (byte) 0xE1, 0, 9};
        new TaggedHolder(state).consume(new media.PacketReader(section));
        assertEquals(0x100, state.handlers.get(0x100).reader.pid);
        assertEquals(1, state.handlerCount);
        assertEquals(1, state.handlers.size());
    }

    @Test
    public void writesNestedMapsAndLists() {
        HashMap<String, Object> root = new HashMap<>();
        List<String> warnings = new ArrayList<>();
        // Only the plain-message overload records anything, and the unknown-object warning is
        // expected to arrive through it.
        ILogger logger = new ILogger() {
            public void log(SentryLevel level, String message, Throwable throwable) { warnings.add(message); }
            public void log(SentryLevel level, Throwable throwable, String message, Object... args) { }
        };
        TaggedHolder writer = new TaggedHolder(root);
        // Each name sets the key for the next value; arrays become lists and nested objects become
        // maps inside the HashMap tree.
        writer.name("n").value(2L).name("list").beginArray().value("x").nullValue().endArray();
        writer.name("obj").beginObject().name("d").value(logger, new Date(0)).endObject();
        // An Object of no known type logs "Failed serializing unknown object.".
        writer.name("u").value(logger, new Object());
        assertEquals(2L, root.get("n"));
        assertEquals(Arrays.asList("x", null), root.get("list"));
        assertEquals(Collections.singletonMap("d", "1970-01-01T00:00:00.000Z"), root.get("obj"));
        assertEquals(Arrays.asList("Failed serializing unknown object."), warnings);
        // Writing a value with no pending name throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaggedHolder(new HashMap()).value("no name"));
    }

    @Test
    public void keyStoreKeyUnwrapsAesKey() throws Exception {
        keystore.AndroidKeyStoreProvider.install();
        Locale locale = Locale.getDefault();
        TaggedHolder holder = new TaggedHolder(context, 6);
        // Tag 6 names the key after the package. The default locale is compared afterwards to show
        // that creating the key leaves it unchanged.
        assertEquals(context.getPackageName() + ".FlutterSecureStoragePluginKey", holder.primary);
        assertEquals(locale, Locale.getDefault());
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) store.getKey((String) holder.primary, null);
        Cipher wrap = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The public key is rebuilt from the private CRT key's modulus and public exponent. The
        // test can then wrap a key that unwrapAesKey must recover.
        wrap.init(Cipher.WRAP_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        SecretKeySpec aes = new SecretKeySpec(new byte[16], "AES");
        assertArrayEquals(aes.getEncoded(), holder.unwrapAesKey(wrap.wrap(aes)).getEncoded());
        // A loadable class name yields an instance of that class; an unknown name gives null and
        // sets the AtomicBoolean held in secondary.
        TaggedHolder loader = new TaggedHolder(new io.sentry.android.replay.capture.p_2(0, Fake.class.getName()));
        assertTrue(loader.createExtractor() instanceof Fake);
        TaggedHolder missing = new TaggedHolder(new io.sentry.android.replay.capture.p_2(0, "no.Such"));
        assertNull(missing.createExtractor());
        assertTrue(((java.util.concurrent.atomic.AtomicBoolean) missing.secondary).get());
    }

    /**
     * Public and static with an implicit no-argument constructor, so it can be created by name
     * through reflection.
     */
    public static class Fake implements extractor.Extractor { }

    @Test
    public void smallHolders() {
        String bounds = new TaggedHolder(new WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8))).toString();
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds);
        TaggedHolder counter = new TaggedHolder(11);
        counter.emitNext("a");
        counter.emitNext("a");
        PairValue value = (PairValue) ((flow.MutableState) counter.primary).getValue();
        // After two emits of the same value the first element is Integer.MIN_VALUE + 2, so each
        // emit counts even when the value repeats.
        assertEquals(Integer.MIN_VALUE + 2, value.first);
        assertEquals("a", value.second);
        TaggedHolder arrays = new TaggedHolder(9);
        ((SparseIntArray) arrays.primary).put(1, 1);
        ((SparseIntArray) arrays.secondary).put(1, 1);
        // clear2 empties primary only; secondary keeps its entry.
        arrays.clear2();
        assertEquals(0, ((SparseIntArray) arrays.primary).size());
        assertEquals(1, ((SparseIntArray) arrays.secondary).size());
        assertEquals(3, TaggedHolder.countGroups(5, 2));
        HashMap<String, String> headers = new HashMap<>();
        // The header map is stored as the same instance, and a null URL is rejected with
        // IllegalArgumentException.
        assertSame(headers, new TaggedHolder("https://host/api", headers).secondary);
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder((String) null, headers));
    }

    @Test
    public void readsSettingsThroughCacheAndDispatches() {
        Provider provider = Robolectric.setupContentProvider(Provider.class, GservicesCache.a.getAuthority());
        GservicesCache.e = null;
        n_2 owner = new n_2(context);
        assertEquals("on", new TaggedHolder(owner, 10, "flag").readSettingValue());
        assertEquals("on", new TaggedHolder(owner, 10, "flag").readSettingValue());
        assertNull(new TaggedHolder(owner, 10, "none").readSettingValue());
        assertNull(new TaggedHolder(owner, 10, "none").readSettingValue());
        // Four reads give only two queries: after the first read of each key, both the found value
        // and the missing key are answered without the provider.
        assertEquals(2, provider.queries);
        GservicesCache.d.set(true);
        new TaggedHolder(owner, 10, "flag").readSettingValue();
        // With d set to true, reading a key that was already read queries the provider a third
        // time.
        assertEquals(3, provider.queries);
        int[] delivered = new int[1];
        new TaggedHolder(new Handler(Looper.getMainLooper()), 12, null)
                .dispatchOnHandler(new client.ClientCallableState(() -> delivered[0]++));
        new TaggedHolder(null, 12, null).dispatchOnHandler(new client.ClientCallableState(() -> delivered[0]++));
        shadowOf(Looper.getMainLooper()).idle();
        // The holder with the main-looper Handler delivers once the looper idles. The one with a
        // null handler is expected to deliver nothing, so the count is 1.
        assertEquals(1, delivered[0]);
    }

    /**
     * Answers each query with a key/value cursor, adds the row only when the first selection
     * argument is "flag", and counts queries.
     */
    public static class Provider extends ContentProvider {
        int queries;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            if (args[0].equals("flag")) {
                cursor.addRow(new Object[] {"flag", "on"});
            }
            return cursor;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
