package j0

/**
 * A mutable map; [i] sets a key's value.
 */
class MutableObjectMap : LinkedHashMap<Any?, Any?>() {
    /**
     * Replaces any value the key held; null keys and values are allowed.
     */
    fun i(key: Any?, value: Any?) {
        put(key, value)
    }
}
