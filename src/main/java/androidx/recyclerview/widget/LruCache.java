package androidx.recyclerview.widget;

import java.util.Map;

/**
 * A least-recently-used cache of at most {@link #b} size units: {@link #h} reads (creating a
 * missing value with {@link #c}), {@link #l} writes, {@link #m} removes and {@link #p} evicts the
 * eldest entries until the size fits. Subclasses size entries with {@link #o} and hear of each
 * replaced or evicted entry through {@link #d}.
 */
public class LruCache {
    /** The lock every read and write of the map and sizes holds. */
    public final Q1.Monitor g = new Q1.Monitor(0);
    /**
     * p treats the first entry of this map's iteration as the eldest, so the map's order decides
     * eviction.
     */
    public final cache.EntryMap f = new cache.EntryMap();
    /** The capacity, in the units of {@link #o}. */
    public int b;
    /** The current size, in the units of {@link #o}. */
    public int c;

    public LruCache(int maxSize) {
        // A zero or negative capacity is rejected.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.b = maxSize;
    }

    /** Returns the cached value, or the one {@link #c} creates for a missing key, or null. */
    public final Object h(Object key) {
        // The lock is released before c runs, so a slow create does not block other callers, but
        // another thread may store the key meanwhile.
        synchronized (g) {
            Object value = f.map.get(key);
            if (value != null) {
                return value;
            }
        }
        Object created = c(key);
        if (created == null) {
            return null;
        }
        Object previous;
        synchronized (g) {
            previous = f.map.put(key, created);
            if (previous != null) {
                // Another thread stored a value while this one was created: keep that one.
                f.map.put(key, previous);
            } else {
                this.c += a(key, created);
            }
        }
        // The discarded created value goes to d as replaced by the stored one.
        if (previous != null) {
            d(key, created, previous);
            return previous;
        }
        // Only a newly added value can push the size over capacity.
        p(b);
        return created;
    }

    /** Stores the value and returns the one it replaced, or null. */
    public final Object l(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        Object previous;
        synchronized (g) {
            // The new size is added first and the replaced size taken off after: replacing 2 units
            // with 3 moves c from 5 to 6.
            this.c += a(key, value);
            previous = f.map.put(key, value);
            if (previous != null) {
                this.c -= a(key, previous);
            }
        }
        if (previous != null) {
            // d is called after the lock is released, so other threads are not held up while it
            // runs.
            d(key, previous, value);
        }
        p(b);
        return previous;
    }

    /** Removes the key's entry and returns its value, or null. */
    public final Object m(Object key) {
        Object previous;
        synchronized (g) {
            previous = f.map.remove(key);
            if (previous != null) {
                this.c -= a(key, previous);
            }
        }
        if (previous != null) {
            d(key, previous, null);
        }
        return previous;
    }

    /** Evicts the least recently used entries until the size is at most maxSize; -1 empties the cache. */
    public void p(int maxSize) {
        while (true) {
            Object key;
            Object value;
            synchronized (g) {
                // An empty map ends the loop even when c is still over maxSize, as happens when -1
                // is given.
                if (this.c <= maxSize || f.map.isEmpty()) {
                    return;
                }
                Map.Entry<Object, Object> eldest = f.map.entrySet().iterator().next();
                key = eldest.getKey();
                value = eldest.getValue();
                f.map.remove(key);
                // With unit sizes, c at 5 and maxSize 3, two eldest entries are removed.
                this.c -= a(key, value);
            }
            d(key, value, null);
        }
    }

    private int a(Object key, Object value) {
        int size = o(key, value);
        // A negative size would let c fall below the real total, so it throws instead.
        if (size < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return size;
    }

    /** Creates the value of a missing key; null by default, so a miss stays a miss. */
    protected Object c(Object key) {
        return null;
    }

    /** Told of an entry that was evicted or removed (newValue null) or replaced. */
    protected void d(Object key, Object oldValue, Object newValue) {
    }

    /** The size of an entry; 1 by default, so the capacity counts entries. */
    protected int o(Object key, Object value) {
        return 1;
    }
}
