/*
 * Holds the single shared rectangle shape; the class cannot be instantiated.
 */
package graphics;

public final class Shapes {
    public static final RectangleShape RECTANGLE = new RectangleShape();

    private Shapes() {
    }
}
