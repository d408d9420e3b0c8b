package graphics;

/**
 * Paints an area (a gradient or an image) in place of a single colour.
 */
public interface Brush {
}
