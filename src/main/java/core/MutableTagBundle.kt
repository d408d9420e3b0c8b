package core

/** Tags a capture config's results carry, by name. */
class MutableTagBundle {
    /**
     * Values may be null; a later put replaces a tag.
     */
    @JvmField
    val tags = HashMap<String, Any?>()
}
