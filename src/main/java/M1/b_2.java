package M1;

import java.util.HashMap;

/** A map sized for the number of entries it is expected to hold. */
public final class b_2<K, V> extends HashMap<K, V> {
    public b_2(int expectedSize) {
        super(expectedSize);
    }
}
