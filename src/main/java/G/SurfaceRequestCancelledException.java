package G;

/** Thrown when a surface request is given up, so no surface will be provided. */
public final class SurfaceRequestCancelledException extends Exception {
    /**
     * A checked exception, so callers have to handle the cancelled request.
     */
    public SurfaceRequestCancelledException(String message) {
        super(message);
    }
}
