package e0;

import java.util.HashSet;

/**
 * An encoder: {@link #pendingBuffers} holds the buffers it still waits for, and {@link #notifyError} reports an error
 * (1 for a codec error, 0 otherwise) to its {@link #errorCallback}.
 */
public final class Encoder {
    /** Told of the encoder's errors. */
    public interface ErrorCallback {
        void onError(int error, String message, Throwable cause);
    }

    /**
     * EncoderBuffer defines no equals, so two buffers with the same index are separate entries
     * here.
     */
    public final HashSet<EncoderBuffer> pendingBuffers = new HashSet<>();
    public final ErrorCallback errorCallback;

    public Encoder(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    /**
     * Passes code, message and cause to the callback unchanged.
     */
    public void notifyError(int error, String message, Throwable cause) {
        errorCallback.onError(error, message, cause);
    }
}
