/*
 * Input stream that mirrors the bytes returned by its read methods into an output stream.
 * Available is forwarded to the input, and close shuts the input first, then the copy.
 */
package tee;

import io.sentry.cache.tape.ByteCopyStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TeeInputStream extends InputStream {
    public final OutputStream copy;
    public final InputStream input;
    public TeeInputStream(InputStream input2, ByteCopyStream tapeInputStream) {
        this.input = input2;
        this.copy = tapeInputStream;
    }
    @Override
    public final int available() throws IOException {
        return this.input.available();
    }
    @Override
    public final void close() throws IOException {
        this.input.close();
        this.copy.close();
    }
    @Override
    public final int read() throws IOException {
        int b = this.input.read();
        // The -1 returned at end of stream is not written to the copy.
        if (b >= 0) {
            this.copy.write(b);
        }
        return b;
    }
    @Override
    public final int read(byte[] b) throws IOException {
        // Goes through the three-argument read so the bytes are copied exactly once.
        return read(b, 0, b.length);
    }
    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int ret = this.input.read(b, off, len);
        // A zero or negative count writes nothing; only the ret bytes filled starting at off are
        // copied.
        if (ret > 0) {
            this.copy.write(b, off, ret);
        }
        return ret;
    }
}
