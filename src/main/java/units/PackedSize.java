package units;

/**
 * A width and height in pixels, packed into one long (width high, height low).
 */
public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when width and height both match, since both are packed together.
        return other instanceof PackedSize && packed == ((PackedSize) other).packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
