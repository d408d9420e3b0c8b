package graphics;

/**
 * The outline a background or clip is drawn in.
 */
public interface Shape {
}
