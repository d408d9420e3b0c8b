package M1;

import java.util.HashMap;

/** A map sized for the number of entries it is expected to hold. */
public final class PresizedHashMap<K, V> extends HashMap<K, V> {
    public PresizedHashMap(int expectedSize) {
        // HashMap takes this as its initial capacity; zero is allowed and a negative value throws.
        super(expectedSize);
    }
}
