package G1

/**
 * An element's semantics configuration: the properties set on it, by key, in the order set.
 */
class SemanticsConfiguration : SemanticsPropertyReceiver {
    @JvmField
    val props = LinkedHashMap<String, Any?>()

    /**
     * Setting a key again replaces its value but keeps its first position.
     */
    override fun e(key: String, value: Any?) {
        props[key] = value
    }
}
