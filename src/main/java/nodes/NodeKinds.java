package nodes;

/**
 * Bit masks telling which roles a modifier node plays.
 */
public final class NodeKinds {
    /** The bit every node carries, whatever else it does. */
    public static final int DEFAULT = 1;

    /**
     * Holds only constants; the private constructor stops instances.
     */
    private NodeKinds() {
    }
}
