/*
 * Checks that a tee output stream passes each single-byte write, ranged write, flush and close to
 * its first stream and then to its second. Both streams append to one shared log, so the final
 * string proves the order of the calls.
 */
package tee;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;

public class TeeOutputStreamTest {
    /**
     * Each call is logged as the stream's name plus its arguments. The ranged write logs offset
     * and length rather than the bytes. A tee that split a range into single-byte writes would
     * therefore show up as separate byte entries instead.
     */
    private static OutputStream recorder(String name, StringBuilder log) {
        return new OutputStream() {
            @Override
            public void write(int b) {
                log.append(name).append(b).append(';');
            }

            @Override
            public void write(byte[] b, int off, int len) {
                log.append(name).append('[').append(off).append(',').append(len).append("];");
            }

            @Override
            public void flush() {
                log.append(name).append("flush;");
            }

            @Override
            public void close() {
                log.append(name).append("close;");
            }
        };
    }

    @Test
    public void writeFlushAndCloseGoToFirstThenSecond() throws IOException {
        StringBuilder log = new StringBuilder();
        TeeOutputStream tee = new TeeOutputStream();
        // The two targets are fields assigned directly after the no-argument constructor.
        tee.first = recorder("a", log);
        tee.second = recorder("b", log);
        tee.write(7);
        // This is offset 1 and length 2 of a 3-byte array, so each target must log "[1,2]".
        tee.write(new byte[3], 1, 2);
        tee.flush();
        tee.close();
        // Every call reaches a before b. The ranged write arrives as one ranged call with its
        // offset and length unchanged, not as two single-byte writes.
        assertEquals("a7;b7;a[1,2];b[1,2];aflush;bflush;aclose;bclose;", log.toString());
    }
}
