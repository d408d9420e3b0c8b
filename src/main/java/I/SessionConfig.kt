package I

/** The surfaces ([b]) a capture session is configured with, and who to tell ([errorListener]) when one fails. */
class SessionConfig(private val surfaces: List<Any?>, @JvmField val errorListener: ErrorListener?) {
    /** Told that a surface of [config] was closed and the session must be set up again. */
    fun interface ErrorListener {
        fun onError(config: SessionConfig)
    }

    /**
     * Returns the very list given to the constructor; it is not copied.
     */
    fun b(): List<Any?> = surfaces
}
