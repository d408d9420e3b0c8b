package app.common;

import android.text.TextUtils;

/**
 * Argument checks that fail fast before a task touches shared state.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        // Fails here rather than later where the null would be used.
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
