/*
 * Checks CodecString, a string value plus an integer kind, for printing, SQL access, failed
 * construction, emoji span matching, joining, and reading codec names from a four-byte record.
 */
package app.text;

import static org.junit.Assert.*;

import emoji.EmojiInfo;
import errors.ConstructionException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.ByteReader;

@RunWith(RobolectricTestRunner.class)
public class CodecStringTest {
    @Test
    public void kindThreePrintsInAngleBracketsAndGetSqlReturnsValue() {
        CodecString tag = new CodecString("name", 3);
        assertEquals("<name>", tag.toString());
        assertEquals("SELECT 1", new CodecString("SELECT 1", 7).getSql());
        // Kind 0 offers no factory, so construct throws with the value as its message.
        assertEquals("no factory", assertThrows(ConstructionException.class, () -> new CodecString("no factory", 0).construct()).getMessage());
    }

    @Test
    public void handleEmojiMarksOnlyAnExactMatch() {
        CodecString match = new CodecString("ab", 0);
        EmojiInfo info = new EmojiInfo();
        info.flags = 0b11011;
        // Characters 1 to 3 of "xaby" are exactly "ab", so the flags are rewritten and false
        // returned. Characters 0 to 2 are "xa", so a fresh info stays 0 and true is returned.
        assertFalse(match.handleEmoji("xaby", 1, 3, info));
        assertEquals(0b111, info.flags);
        EmojiInfo untouched = new EmojiInfo();
        assertTrue(match.handleEmoji("xaby", 0, 2, untouched));
        assertEquals(0, untouched.flags);
    }

    @Test
    public void appendJoinedPutsValueOnlyBetweenItems() {
        StringBuilder builder = new StringBuilder();
        new CodecString(", ", 0).appendJoined(builder, Arrays.asList("a", 2, new StringBuilder("c")).iterator());
        assertEquals("a, 2, c", builder.toString());
        StringBuilder empty = new StringBuilder();
        new CodecString(", ", 0).appendJoined(empty, Arrays.asList().iterator());
        assertEquals("", empty.toString());
    }

    private static ByteReader record(int profile, int level) {
        // Profile goes above bit 0 of byte 2, level's bits from 5 up go into its low bits, and
        // level's low five bits fill the top of byte 3. For example, record(9, 37) gives 9 << 1 |
        // 1 = 19 and (37 & 0x1F) << 3 = 40.
        return new ByteReader(new byte[] {1, 0, (byte) (profile << 1 | level >> 5), (byte) ((level & 0x1F) << 3)});
    }

    @Test
    public void parseCodecNamesEachProfileFamily() {
        assertEquals("dvhe.05.09", CodecString.parseCodec(record(5, 9)).getValue());
        assertEquals("hev1.08.06", CodecString.parseCodec(record(8, 6)).getValue());
        assertEquals("avc3.09.37", CodecString.parseCodec(record(9, 37)).getValue());
        // Profile 6 falls in no family, giving null.
        assertNull(CodecString.parseCodec(record(6, 1)));
    }
}
