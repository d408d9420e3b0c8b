package app.time

/** A source of the current time, handed to settings parsers. */
interface TimeProvider {
    /**
     * Milliseconds, the same unit as SettingsCacheEntry.expiresAt.
     */
    fun getCurrentTimeMillis(): Long
}
