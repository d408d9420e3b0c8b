package app.modules

/** A log channel that may be switched off. */
interface Logger {
    /**
     * A switched-off channel drops what is logged to it.
     */
    fun isEnabled(): Boolean

    fun getNullName(): String?
}
