package app.sentry.adapter

import app.settings.SettingsCacheEntry
import app.time.TimeProvider
import org.json.JSONException
import org.json.JSONObject

/** Reads crash-report settings from their JSON form. */
interface SettingsParser {
    /**
     * Declared so Java callers must handle a JSONException while reading settingsJson.
     */
    @Throws(JSONException::class)
    fun parse(timeProvider: TimeProvider, settingsJson: JSONObject): SettingsCacheEntry
}
