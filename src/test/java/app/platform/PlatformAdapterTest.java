/*
 * Tests PlatformAdapter's static helpers for Base64, hex and byte copies and its class-file path
 * check. It also tests instance methods that parse JSON settings with defaults, build track
 * selections and DRM transports, and read codec lists, camcorder profiles, metadata and content
 * providers through Robolectric shadows. Other cases cover rebuilding named components with
 * tracing, choosing a collection type by API level, and list preference summaries. A fixed clock
 * makes the values derived from the current time exact.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Bundle;
import androidx.preference.ListPreference;
import app.binary.Entry;
import app.drm.FailedDrmSession;
import app.media.MediaFormat;
import app.media.TrackGroupInfo;
import app.registry.Component;
import app.selection.BaseSelection;
import app.selection.SelectionDefinition;
import app.time.TimeProvider;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentSkipListMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlatformAdapter adapter = new PlatformAdapter(context);
    /**
     * Fixed at 1000 ms, so the default expiry is 1000 + 3,600,000 = 3,601,000.
     */
    private final TimeProvider time = () -> 1_000L;

    /**
     * ISO-8859-1 maps each byte to one char, so all byte values 0 to 255 survive the comparison; a
     * rejected input gives null.
     */
    private static String base64(String s) {
        var bytes = PlatformAdapter.decodeBase64(s);
        return bytes == null ? null : new String(bytes.data, StandardCharsets.ISO_8859_1);
    }

    private static boolean notClass(String path) {
        return PlatformAdapter.isNotClassFile(new Entry(PlatformAdapter.fromUtf8(path)));
    }

    @Test
    public void byteStringsDecodeAndRejectBadInput() {
        assertEquals("Ma", base64("TWE="));
        assertEquals("M", base64("TQ=="));
        // The input mixes a newline, '-', '_' and a trailing space and still decodes.
        assertEquals("Man\u00fb\u00ff\u00bf", base64("TWFu\n-_-_ "));
        assertNull(base64("TW!u"));
        // Five characters leave one dangling character that cannot form a byte, so the input is
        // rejected.
        assertNull(base64("TWFuT"));
        // Hex digits are accepted in either case; an odd length throws with the input in the
        // message.
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, PlatformAdapter.decodeHex("0aFF").data);
        assertEquals("Unexpected hex string: abc",
                assertThrows(IllegalArgumentException.class, () -> PlatformAdapter.decodeHex("abc")).getMessage());
        byte[] source = {1, 2};
        var copy = PlatformAdapter.fromBytes(source);
        // Changing the source after fromBytes leaves the copy at 1, so the bytes were copied.
        source[0] = 9;
        assertEquals(1, copy.data[0]);
        // Backslash separators and an upper-case .CLASS still count as a class file; ".class" on a
        // directory segment, or a bare "C:", does not.
        assertFalse(notClass("a\\b\\Foo.CLASS"));
        assertFalse(notClass("Foo.class"));
        assertTrue(notClass("a.class/Foo.txt"));
        assertTrue(notClass("C:"));
    }

    @Test
    public void parseFillsDefaultsReadsValuesAndNeedsFeatures() throws JSONException {
        var entry = adapter.parse(time, new JSONObject("{'features':{}}"));
        assertEquals(3_601_000L, entry.expiresAt);
        assertEquals(8, entry.sessionData.maxCustomExceptionEvents);
        // The defaults turn collectReports on and collectAnrs off.
        assertTrue(entry.flags.collectReports && !entry.flags.collectAnrs);
        entry = adapter.parse(time, new JSONObject(
                "{'expires_at':1234,'session':{'max_custom_exception_events':4},'features':{'collect_build_ids':true}}"));
        assertEquals(1234L, entry.expiresAt);
        assertEquals(4, entry.sessionData.maxCustomExceptionEvents);
        assertTrue(entry.flags.collectBuildIds);
        assertThrows(JSONException.class, () -> adapter.parse(time, new JSONObject("{}")));
    }

    @Test
    public void oneTrackGivesAFixedSelectionAndSeveralAnAdaptiveOne() {
        var group = new TrackGroupInfo();
        // A single track gives a selection whose type is the definition's 3; two tracks keep their
        // indexes; a null or an empty definition gives null.
        var selections = adapter.createTrackSelections(new SelectionDefinition[] {
            new SelectionDefinition(group, new int[] {2}, 3), new SelectionDefinition(group, new int[] {0, 1}, 3),
            null, new SelectionDefinition(group, new int[0], 3)});
        assertEquals(3, ((BaseSelection) selections[0]).type);
        assertArrayEquals(new int[] {0, 1}, ((BaseSelection) selections[1]).tracks);
        assertNull(selections[2]);
        assertNull(selections[3]);
        // A format with null init data has no transport and no tracks; with data it gets a
        // FailedDrmSession with code 6001 and a count of 1.
        var clear = new MediaFormat(null);
        var protectedFormat = new MediaFormat(new byte[] {1});
        assertNull(adapter.createTransport(null, clear));
        assertEquals(6001, ((FailedDrmSession) adapter.createTransport(null, protectedFormat)).error.errorCode);
        assertEquals(0, adapter.getTrackCount(clear));
        assertEquals(1, adapter.getTrackCount(protectedFormat));
    }

    @Test
    public void codecListAndCamcorderProfilesComeFromThePlatform() {
        var capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(android.media.MediaFormat.createAudioFormat("audio/raw", 8000, 1)).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder")
                .setCapabilities(capabilities).build());
        assertEquals(1, adapter.getCodecCount());
        assertEquals("test.decoder", adapter.getCodecInfoAt(0).getName());
        // Of the three cases, only "secure-playback" with "video/avc" returns true.
        assertTrue(adapter.isSecurePlayback("secure-playback", "video/avc", capabilities));
        assertFalse(adapter.isSecurePlayback("secure-playback", "video/hevc", capabilities));
        assertFalse(adapter.isSecurePlayback("tunneled-playback", "video/avc", capabilities));
        var profile = ShadowCamcorderProfile.createProfile(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        // The profile is registered for camera 0 at QUALITY_HIGH, and the adapter returns that
        // same instance.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile);
        assertTrue(adapter.hasProfile(0, CamcorderProfile.QUALITY_HIGH));
        assertSame(profile, adapter.getCamcorderProfile(0, CamcorderProfile.QUALITY_HIGH));
    }

    @Test
    public void namedComponentsAreRebuiltInOrderWithATracedFactory() {
        var named = new Component("alpha", Set.of(), Set.of(), 1, 0,
                container -> "made from " + container, Set.of());
        var unnamed = new Component(null, Set.of(), Set.of(), 0, 1,
                container -> null, Set.of());
        // The named component is rebuilt with the same factory result, now run inside a trace
        // section named "alpha"; the unnamed one is returned as is.
        var components = adapter.getComponents(() -> Arrays.asList(named, unnamed));
        assertEquals("alpha", components.get(0).name);
        assertEquals("made from box", components.get(0).factory.invoke("box"));
        assertTrue(ShadowTrace.getPreviousSections().contains("alpha"));
        assertSame(unnamed, components.get(1));
        // API 27 gives a LinkedHashSet and API 28 a ConcurrentSkipListMap; the context-built
        // adapter gives a LinkedHashMap.
        assertTrue(new PlatformAdapter(27).createCollection() instanceof LinkedHashSet);
        assertTrue(new PlatformAdapter(28).createCollection() instanceof ConcurrentSkipListMap);
        assertTrue(adapter.createCollection() instanceof LinkedHashMap);
        // Track type 7 maps to 6 and type 2 maps to 3.
        assertEquals(6, adapter.mapTrackType(7));
        assertEquals(3, adapter.mapTrackType(2));
    }

    @Test
    public void listSummaryIsTheEntryOrNotSet() {
        var preference = new ListPreference(context);
        preference.setEntries(new CharSequence[] {"High"});
        preference.setEntryValues(new CharSequence[] {"1"});
        // With no value the summary is "Not set"; once the value "1" is set, its entry "High" is
        // shown.
        assertEquals("Not set", adapter.provideSummary(preference));
        preference.setValue("1");
        assertEquals("High", adapter.provideSummary(preference));
        var info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("maps", 12);
        // Returns the integer 12 stored in the application metadata under "maps".
        assertEquals(12, adapter.getProviderString(context, "maps"));
        shadowOf(context.getContentResolver()).setCursor(Uri.parse("content://app.modules.versions/staging/maps"),
                new BaseCursor() {
                    @Override public boolean moveToFirst() { return true; }
                    @Override public int getInt(int column) { return 5; }
                    @Override public void close() {}
                });
        // With true the flag comes from the cursor registered for the URI, giving 5; with false
        // the result is 0.
        assertEquals(5, adapter.getProviderFlag(context, "maps", true));
        assertEquals(0, adapter.getProviderFlag(context, "maps", false));
    }
}
