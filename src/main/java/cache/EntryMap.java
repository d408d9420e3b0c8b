package cache;

import java.util.LinkedHashMap;

/** The entries of an LRU cache, in access order: the least recently used comes first. */
public final class EntryMap {
    /**
     * The true third argument selects access order, so a get moves that entry last.
     */
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(0, 0.75f, true);
}
