/*
 * A single shared logger that forwards debug, warning and error messages to the Android log, each
 * under a tag the caller gives.
 */
package work;

import android.util.Log;

/**
 * The work library's log, written to android.util.Log.
 */
public final class WorkLogger {
    /**
     * Created when the class loads; get() returns this same instance every time.
     */
    private static final WorkLogger instance = new WorkLogger();

    public static WorkLogger get() {
        return instance;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
