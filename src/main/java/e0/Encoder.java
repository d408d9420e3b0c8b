package e0;

import java.util.HashSet;

/**
 * An encoder: {@link #n} holds the buffers it still waits for, and {@link #b} reports an error
 * (1 for a codec error, 0 otherwise) to its {@link #a}.
 */
public final class Encoder {
    /** Told of the encoder's errors. */
    public interface ErrorCallback {
        void onError(int error, String message, Throwable cause);
    }

    public final HashSet<EncoderBuffer> n = new HashSet<>();
    public final ErrorCallback a;

    public Encoder(ErrorCallback callback) {
        this.a = callback;
    }

    public void b(int error, String message, Throwable cause) {
        a.onError(error, message, cause);
    }
}
