package app.settings

import androidx.preference.Preference

/** Gives the summary line shown under a preference. */
interface SettingsSource {
    /**
     * A null return means no summary line is given.
     */
    fun provideSummary(preference: Preference): CharSequence?
}
