/*
 * Writes log lines at one priority. Each overload builds a "message: values" string and ends in
 * log(String), which hands it to android.util.Log.println with the channel's tag and priority.
 * Several overloads differ only in name and forward to another.
 */
package app.events.tasks;

import android.util.Log;

/**
 * One level of a Logger; every line goes to android.util.Log under the logger's tag.
 */
public final class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    /**
     * Logs "message: value".
     */
    public void log(Object value, String message) {
        // Concatenation prints a null value as "null" rather than failing.
        log(message + ": " + value);
    }

    public void logValue(Object value, String message) {
        log(value, message);
    }

    /**
     * Logs "message: first, second".
     */
    public void logValues(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }

    /**
     * Logs "message: first, second".
     */
    public void log(Object first, Object second, String message) {
        logValues(first, second, message);
    }

    /**
     * Logs "message: first, second, ...".
     */
    public void logFormatted(String message, Object... values) {
        StringBuilder line = new StringBuilder(message).append(": ");
        for (int index = 0; index < values.length; index++) {
            // No separator goes before the first value: logFormatted("sizes", 1, 2) logs "sizes:
            // 1, 2", and with no values just "sizes: ".
            line.append(index == 0 ? "" : ", ").append(values[index]);
        }
        log(line.toString());
    }

    public void logArg(Object value, String message) {
        log(value, message);
    }

    public void logArgs(Object first, Object second, String message) {
        logValues(first, second, message);
    }

    public void logFormat(String message, Object first, Object second, Object third) {
        logFormatted(message, first, second, third);
    }
}
