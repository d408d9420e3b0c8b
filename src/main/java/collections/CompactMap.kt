package collections

/** A small insertion-ordered map. */
class CompactMap<K, V> : LinkedHashMap<K, V>()
