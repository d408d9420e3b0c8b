package camera;

/**
 * A camera filter that keeps the cameras facing one way.
 */
public record LensFacing(int lensFacing) {
}
