package lists

/**
 * A list that invalidates its observers when items are added for its current generation.
 */
class ListUpdater {
    @JvmField
    val items: Any = ArrayList<Any?>()

    /** The generation that may invalidate; a stale one is ignored. */
    @JvmField
    var generation: Any? = null

    @JvmField
    var version = 0

    /** Bumps [version] when [token] is the current generation. */
    fun checkAndInvalidate(token: Any?) {
        // Compared with ==, so a null token bumps version while no generation is set; a stale
        // token changes nothing.
        if (token == generation) {
            version++
        }
    }
}
