package animspec;

import java.util.Map;
import packing.IntPairs;
import units.PackedSize;

/**
 * The distance under which an animated value of each type counts as arrived, by value type.
 */
public final class ThresholdTable {
    /**
     * Map.of gives an immutable map, so no type can be added at runtime.
     */
    public static final Map<Class<?>, Object> THRESHOLDS = Map.of(
            PackedSize.class, new PackedSize(IntPairs.pack(1, 1)));

    private ThresholdTable() {
    }
}
