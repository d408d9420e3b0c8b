package M7;

import android.util.Log;

/** The crash reporter's log: {@link #canLog} tells whether a level is logged. */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger a = new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
    }

    public boolean canLog(int level) {
        // INFO and above always log; DEBUG and VERBOSE log only when enabled for the tag.
        return level >= Log.INFO || Log.isLoggable(tag, level);
    }

    /** Debug message. */
    public void debug(String message) {
        if (canLog(Log.DEBUG)) {
            // The null throwable means only the message is written.
            Log.d(tag, message, null);
        }
    }

    /** Error message with its cause, which may be null. */
    public void error(String message, Throwable cause) {
        if (canLog(Log.ERROR)) {
            Log.e(tag, message, cause);
        }
    }
}
