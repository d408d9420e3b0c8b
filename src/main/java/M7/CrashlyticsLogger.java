package M7;

import android.util.Log;

/** The crash reporter's log: {@link #b} tells whether a level is logged. */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger a = new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
    }

    public boolean b(int level) {
        return level >= Log.INFO || Log.isLoggable(tag, level);
    }

    /** Debug message. */
    public void f(String message) {
        if (b(Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    /** Error message with its cause, which may be null. */
    public void g(String message, Throwable cause) {
        if (b(Log.ERROR)) {
            Log.e(tag, message, cause);
        }
    }
}
