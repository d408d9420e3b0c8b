package codec;

/**
 * A codec could not tell its capabilities for a mime type.
 */
public class CapabilitiesException extends Exception {
    /**
     * The cause is kept so the codec's own failure stays in the stack trace.
     */
    public CapabilitiesException(String message, Throwable cause) {
        super(message, cause);
    }
}
