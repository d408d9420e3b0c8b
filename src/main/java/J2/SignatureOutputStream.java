/*
 * Lets code that writes to an OutputStream sign or verify that output: both write forms pass bytes
 * to Signature.update without buffering, so signature must be set and initialized before any
 * write.
 */
package J2;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/** An output stream feeding every byte written into the signature {@link #signature}. */
public final class SignatureOutputStream extends OutputStream {
    public Signature signature;

    @Override
    public void write(int b) throws IOException {
        try {
            signature.update((byte) b);
        } catch (SignatureException e) {
            // write may throw only IOException, so the SignatureException becomes its cause.
            throw new IOException(e);
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        try {
            signature.update(bytes, offset, length);
        } catch (SignatureException e) {
            throw new IOException(e);
        }
    }
}
