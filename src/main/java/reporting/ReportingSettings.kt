package reporting

import android.content.SharedPreferences

/** The reporter's flags, kept in [prefs]. */
class ReportingSettings(private val prefs: SharedPreferences) {
    fun putFlag(key: String, value: Boolean) {
        // apply() writes in the background, but prefs returns the new value at once.
        prefs.edit().putBoolean(key, value).apply()
    }
}
