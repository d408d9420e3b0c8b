package graphics;

/**
 * The plain rectangle covering the whole bounds; one instance is shared through {@link Shapes}.
 */
public final class RectangleShape implements Shape {
    /**
     * The constructor is package-private, so only Shapes makes the one shared instance.
     */
    RectangleShape() {
    }
}
