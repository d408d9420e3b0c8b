package Ua;

import java.io.IOException;
import java.io.OutputStream;

/** A TLS signer: data is written to {@link #p}, then {@link #n} returns the signature. */
public interface StreamSigner {
    /**
     * Call only after all the data is written.
     */
    byte[] n() throws IOException;

    OutputStream p();
}
