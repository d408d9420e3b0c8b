package app.events.tasks;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The user's consent per storage kind, kept as "consent_" + kind; granted until denied.
 */
public final class ConsentSettings {
    private final SharedPreferences preferences;

    public ConsentSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isGranted(ConsentType type) {
        // Locale.US keeps keys the same under every device locale: AD_STORAGE reads
        // "consent_ad_storage".
        return preferences.getBoolean("consent_" + type.name().toLowerCase(Locale.US), true);
    }
}
