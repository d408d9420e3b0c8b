/*
 * Checks a tee input stream. Every byte handed back by its single-byte, whole-array and ranged
 * reads must also reach the copy stream, and reads at end of input must add nothing. Closing must
 * close the input before the copy. When the input's close throws, the copy's close must not run.
 */
package tee;

import static org.junit.Assert.*;

import io.sentry.cache.tape.ByteCopyStream;
import java.io.*;
import org.junit.Test;

public class TeeInputStreamTest {
    @Test
    public void everyByteReadIsCopiedAndEndOfStreamWritesNothing() throws IOException {
        var copy = new ByteCopyStream();
        TeeInputStream tee = new TeeInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6}), copy);
        // The single-byte read returns the first byte, 1.
        assertEquals(1, tee.read());
        byte[] two = new byte[2];
        // The whole-array read fills both slots with the next bytes, 2 and 3.
        assertEquals(2, tee.read(two));
        byte[] range = new byte[5];
        // This asks for 4 bytes at offset 1, but only 4, 5 and 6 remain, so the count is 3. Only
        // those 3 bytes may reach the copy, not the 4 requested.
        assertEquals(3, tee.read(range, 1, 4));
        // At end of input both read forms give -1. A tee that copied anything on -1 would add
        // bytes to the copy and fail the check below.
        assertEquals(-1, tee.read());
        assertEquals(-1, tee.read(range, 0, 5));
        // This is 1 byte, then 2, then 3 across the three read forms. Their order in the copy must
        // match the order they were read.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, copy.toByteArray());
    }

    @Test
    public void closeClosesInputThenCopyAndLeavesCopyOpenWhenInputFails() throws IOException {
        StringBuilder order = new StringBuilder();
        // The copy's close is overridden only to log when it runs, so the log shows its order
        // relative to the input's close.
        var copy = new ByteCopyStream() {
            @Override
            public void close() {
                order.append("copy;");
            }
        };
        // This input is at end at once; only its close matters here.
        new TeeInputStream(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() {
                order.append("input;");
            }
        }, copy).close();
        assertEquals("input;copy;", order.toString());

        // The log is cleared and the same copy object is reused, so any entry logged from here on
        // comes from the failing case alone.
        order.setLength(0);
        TeeInputStream failing = new TeeInputStream(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() throws IOException {
                throw new IOException("input");
            }
        }, copy);
        try {
            failing.close();
        } catch (IOException expected) {
            // An empty log means the copy's close never ran after the input's close failed.
            assertTrue(order.toString().isEmpty());
            return;
        }
        // This line runs only if the failing close returned normally.
        throw new AssertionError("close did not throw");
    }
}
