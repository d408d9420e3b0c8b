package app.events.tasks

import android.content.SharedPreferences

/** The host's preferences, where the health monitor keeps its window; usable once initialized. */
class SettingsStore(private val preferences: SharedPreferences) : MeasurementHost() {
    /**
     * Checks the host is initialized, through AppConfig.ensureInitialized, before the preferences
     * are used.
     */
    fun ensureReady() {
        AppConfig.ensureInitialized(this)
    }

    fun getPreferences(): SharedPreferences = preferences
}
