/*
 * Output stream that forwards each write, flush and close to two streams, first then second. If a
 * call on first throws, second is not reached.
 */
package tee;

import java.io.IOException;
import java.io.OutputStream;

public final class TeeOutputStream extends OutputStream {
    /**
     * The constructor does not set first or second; both must be assigned before any call, or the
     * calls throw NullPointerException.
     */
    public OutputStream first;
    public OutputStream second;
    public TeeOutputStream() {
    }

    @Override
    public final void close() throws IOException {
        this.first.close();
        this.second.close();
    }
    @Override
    public final void flush() throws IOException {
        this.first.flush();
        this.second.flush();
    }
    @Override
    public final void write(int b) throws IOException {
        this.first.write(b);
        this.second.write(b);
    }
    @Override
    public final void write(byte[] b) throws IOException {
        this.first.write(b);
        this.second.write(b);
    }
    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        this.first.write(b, off, len);
        this.second.write(b, off, len);
    }
}
