package app.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.CamcorderProfile;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.preference.ListPreference;
import app.binary.Bytes;
import app.binary.Entry;
import app.drm.DrmSessionRef;
import app.drm.DrmUnsupportedError;
import app.drm.FailedDrmSession;
import app.media.MediaFormat;
import app.media.TrackGroupInfo;
import app.modules.ProviderUtil;
import app.player.PlayerToken;
import app.registry.Component;
import app.selection.BaseSelection;
import app.selection.SelectionDefinition;
import app.selection.TrackSelection;
import app.settings.SettingsCacheEntry;
import app.time.TimeProvider;
import app.wrappers.NamedComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class PlatformAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlatformAdapter adapter = new PlatformAdapter(context);
    private final TimeProvider time = new TimeProvider() {};

    private static String text(Bytes bytes) {
        return new String(bytes.data, StandardCharsets.ISO_8859_1);
    }

    private static boolean notClass(String path) {
        return PlatformAdapter.isNotClassFile(new Entry(PlatformAdapter.fromUtf8(path)));
    }

    @Test
    public void base64DecodesBothAlphabetsAndRejectsBadInput() {
        assertEquals("Ma", text(PlatformAdapter.decodeBase64("TWE=")));
        assertEquals("Man\u00fb\u00ff\u00bf", text(PlatformAdapter.decodeBase64("TWFu\n-_-_ ")));
        assertEquals("\u00fb\u00ff\u00bf", text(PlatformAdapter.decodeBase64("+/+/")));
        assertEquals("M", text(PlatformAdapter.decodeBase64("TQ==")));
        assertEquals(0, PlatformAdapter.decodeBase64("").size());
        assertNull(PlatformAdapter.decodeBase64("TW!u"));
        assertNull(PlatformAdapter.decodeBase64("T=Fu"));
        assertNull(PlatformAdapter.decodeBase64("TWFuT"));
    }

    @Test
    public void hexUtf8AndBytesMakeByteStrings() {
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff, (byte) 0xab}, PlatformAdapter.decodeHex("0aFFab").data);
        try {
            PlatformAdapter.decodeHex("abc");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unexpected hex string: abc", expected.getMessage());
        }
        try {
            PlatformAdapter.decodeHex("0g");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        Bytes utf8 = PlatformAdapter.fromUtf8("h\u00e9");
        assertArrayEquals(new byte[] {'h', (byte) 0xc3, (byte) 0xa9}, utf8.data);
        assertEquals("h\u00e9", utf8.utf8());
        byte[] source = {1, 2};
        Bytes copy = PlatformAdapter.fromBytes(source);
        source[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, copy.data);
    }

    @Test
    public void isNotClassFileLooksAtTheLastPathSegment() {
        assertFalse(notClass("a/b/Foo.class"));
        assertFalse(notClass("a\\b\\Foo.CLASS"));
        assertFalse(notClass("Foo.class"));
        assertTrue(notClass("a.class/Foo.txt"));
        assertTrue(notClass("a/b/"));
        assertTrue(notClass("C:"));
    }

    @Test
    public void parseFillsDefaultsAndExpiresAfterTheCacheDuration() throws JSONException {
        long before = System.currentTimeMillis();
        SettingsCacheEntry entry = adapter.parse(time, new JSONObject("{\"features\":{}}"));
        long after = System.currentTimeMillis();
        assertTrue(entry.expiresAt >= before + 3_600_000L && entry.expiresAt <= after + 3_600_000L);
        assertEquals(10.0, entry.uploadRate, 0);
        assertEquals(1.2, entry.backoffBase, 0);
        assertEquals(60, entry.backoffStep);
        assertEquals(8, entry.sessionData.maxCustomExceptionEvents);
        assertTrue(entry.flags.collectReports);
        assertFalse(entry.flags.collectAnrs || entry.flags.collectBuildIds);
    }

    @Test
    public void parseReadsGivenValuesAndNeedsFeatures() throws JSONException {
        SettingsCacheEntry entry = adapter.parse(time, new JSONObject("{\"expires_at\":1234,\"cache_duration\":5,"
                + "\"on_demand_upload_rate_per_minute\":2.5,\"on_demand_backoff_base\":3,"
                + "\"on_demand_backoff_step_duration_seconds\":7,\"session\":{\"max_custom_exception_events\":4},"
                + "\"features\":{\"collect_reports\":false,\"collect_anrs\":true,\"collect_build_ids\":true}}"));
        assertEquals(1234L, entry.expiresAt);
        assertEquals(2.5, entry.uploadRate, 0);
        assertEquals(3.0, entry.backoffBase, 0);
        assertEquals(7, entry.backoffStep);
        assertEquals(4, entry.sessionData.maxCustomExceptionEvents);
        assertFalse(entry.flags.collectReports);
        assertTrue(entry.flags.collectAnrs && entry.flags.collectBuildIds);
        long before = System.currentTimeMillis();
        long expiresAt = adapter.parse(time, new JSONObject("{\"cache_duration\":5,\"features\":{}}")).expiresAt;
        assertTrue(expiresAt >= before + 5000 && expiresAt <= System.currentTimeMillis() + 5000);
        try {
            adapter.parse(time, new JSONObject("{}"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void oneTrackGivesAFixedSelectionAndSeveralAnAdaptiveOne() {
        TrackGroupInfo group = new TrackGroupInfo();
        TrackSelection[] selections = adapter.createTrackSelections(new SelectionDefinition[] {
            new SelectionDefinition(group, new int[] {2}, 3), new SelectionDefinition(group, new int[] {0, 1}, 3),
            null, new SelectionDefinition(group, new int[0], 3)});
        assertEquals(4, selections.length);
        BaseSelection fixed = (BaseSelection) selections[0];
        assertArrayEquals(new int[] {2}, fixed.tracks);
        assertEquals(3, fixed.type);
        assertSame(group, fixed.group);
        BaseSelection adaptive = (BaseSelection) selections[1];
        assertArrayEquals(new int[] {0, 1}, adaptive.tracks);
        assertEquals(0, adaptive.type);
        assertNull(selections[2]);
        assertNull(selections[3]);
    }

    @Test
    public void drmIsUnsupported() {
        MediaFormat clear = new MediaFormat(null);
        MediaFormat protectedFormat = new MediaFormat(new byte[] {1});
        assertNull(adapter.createTransport(null, clear));
        FailedDrmSession session = (FailedDrmSession) adapter.createTransport(null, protectedFormat);
        assertEquals(6001, session.error.errorCode);
        assertTrue(session.error.getCause() instanceof DrmUnsupportedError);
        assertEquals(0, adapter.getTrackCount(clear));
        assertEquals(1, adapter.getTrackCount(protectedFormat));
        assertSame(DrmSessionRef.EMPTY, adapter.defaultOverrideSettings(null, protectedFormat));
        adapter.initLooper(Looper.getMainLooper(), new PlayerToken());
    }

    @Test
    public void codecListAndCamcorderProfilesComeFromThePlatform() {
        android.media.MediaFormat format = new android.media.MediaFormat();
        format.setString(android.media.MediaFormat.KEY_MIME, "video/avc");
        MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                .setColorFormats(new int[0]).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder")
                .setCapabilities(capabilities).build());
        assertEquals(1, adapter.getCodecCount());
        assertEquals("test.avc.decoder", adapter.getCodecInfoAt(0).getName());
        assertTrue(adapter.isSecurePlayback("secure-playback", "video/avc", capabilities));
        assertFalse(adapter.isSecurePlayback("secure-playback", "video/hevc", capabilities));
        assertFalse(adapter.isSecurePlayback("tunneled-playback", "video/avc", capabilities));
        assertFalse(adapter.isHardwareAccelerated("test.avc.decoder", capabilities));
        assertTrue(adapter.isSupported());

        CamcorderProfile profile = ShadowCamcorderProfile.createProfile(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile);
        assertTrue(adapter.hasProfile(0, CamcorderProfile.QUALITY_HIGH));
        assertFalse(adapter.hasProfile(1, CamcorderProfile.QUALITY_HIGH));
        assertEquals(profile.videoBitRate, adapter.getCamcorderProfile(0, CamcorderProfile.QUALITY_HIGH).videoBitRate);
    }

    @Test
    public void namedComponentsAreRebuiltInOrderWithATracedFactory() {
        Component named = new Component("alpha", Collections.singleton(String.class), Collections.emptySet(), 1, 0,
                container -> "made from " + container, Collections.emptySet());
        Component unnamed = new Component(null, Collections.emptySet(), Collections.emptySet(), 0, 1,
                container -> null, Collections.emptySet());
        ComponentRegistrar registrar = () -> Arrays.asList(named, unnamed);
        List<Component> components = adapter.getComponents(registrar);
        assertEquals(2, components.size());
        Component rebuilt = components.get(0);
        assertEquals("alpha", rebuilt.name);
        assertSame(named.interfaces, rebuilt.interfaces);
        assertEquals(1, rebuilt.instantiation);
        assertTrue(rebuilt.factory instanceof NamedComponentFactory);
        assertEquals("made from box", rebuilt.factory.invoke("box"));
        assertTrue(ShadowTrace.getPreviousSections().contains("alpha"));
        assertSame(unnamed, components.get(1));
    }

    @Test
    public void collectionsFollowTheId() {
        assertTrue(new PlatformAdapter(27).createCollection() instanceof LinkedHashSet);
        assertTrue(new PlatformAdapter(28).createCollection() instanceof ConcurrentSkipListMap);
        assertTrue(adapter.createCollection() instanceof LinkedHashMap);
        assertEquals(18, new PlatformAdapter(true).id);
        assertTrue(new PlatformAdapter(true).createCollection() instanceof LinkedHashMap);
        assertTrue(adapter.createList(new app.capture.CaptureConfig()).isEmpty());
    }

    @Test
    public void listSummaryIsTheEntryOrNotSet() {
        ListPreference preference = new ListPreference(context);
        preference.setEntries(new CharSequence[] {"Low", "High"});
        preference.setEntryValues(new CharSequence[] {"0", "1"});
        assertEquals("Not set", adapter.provideSummary(preference));
        preference.setValue("1");
        assertEquals("High", adapter.provideSummary(preference));
    }

    @Test
    public void providerVersionsComeFromMetaDataAndTheProvider() {
        Bundle metaData = new Bundle();
        metaData.putInt("maps", 12);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals(12, adapter.getProviderString(context, "maps"));
        assertEquals(0, adapter.getProviderString(context, "vision"));
        assertEquals(0, adapter.getProviderFlag(context, "maps", true));
        Robolectric.setupContentProvider(VersionProvider.class, ProviderUtil.AUTHORITY);
        assertEquals(("/staging/maps").length(), adapter.getProviderFlag(context, "maps", true));
        assertEquals(("/release/maps").length(), adapter.getProviderFlag(context, "maps", false));
    }

    @Test
    public void trackTypesAndConstants() {
        assertEquals(6, adapter.mapTrackType(7));
        assertEquals(3, adapter.mapTrackType(2));
        assertFalse(adapter.isEnabled());
        assertNull(adapter.getNullName());
        assertEquals(42L, adapter.adjustTime(42L));
        assertEquals(1, ((PlatformHelper) adapter.get()).kind);
    }

    /** Answers each module query with the length of its path, so that tests can tell paths apart. */
    public static class VersionProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"version"});
            cursor.addRow(new Object[] {uri.getPath().length()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
