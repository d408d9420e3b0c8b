/*
 * Persists an int-to-long map in the "measurement_triggers" preferences, one entry per key under
 * its decimal string; save overwrites everything and load rebuilds the SparseArray.
 */
package app.events.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.Map;

/**
 * The registered triggers, a long per int key, kept in SharedPreferences.
 */
public final class TriggerStore {
    private final SharedPreferences preferences;

    public TriggerStore(Context context) {
        this.preferences = context.getSharedPreferences("measurement_triggers", Context.MODE_PRIVATE);
    }

    public SparseArray<Long> load() {
        SparseArray<Long> stored = new SparseArray<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // A key that is not a decimal int, or a value that is not a Long, throws here.
            stored.put(Integer.parseInt(entry.getKey()), (Long) entry.getValue());
        }
        return stored;
    }

    /** Replaces what is stored with entries. */
    public void save(SparseArray<Long> entries) {
        // Clearing first drops keys missing from entries, so an empty array empties the store.
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (int index = 0; index < entries.size(); index++) {
            editor.putLong(String.valueOf(entries.keyAt(index)), entries.valueAt(index));
        }
        editor.apply();
    }
}
