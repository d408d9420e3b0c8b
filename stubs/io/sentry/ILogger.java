// Stand-in for io.sentry.ILogger, the Sentry SDK's diagnostic logger.
package io.sentry;

public interface ILogger {
    void log(SentryLevel level, String message, Throwable throwable);

    void log(SentryLevel level, Throwable throwable, String message, Object... args);

    default void l(SentryLevel level, String message) {
        log(level, message, (Throwable) null);
    }

    /** Logs a message formatted with String.format and args. */
    default void log(SentryLevel level, String message, Object... args) {
        log(level, String.format(message, args), (Throwable) null);
    }
}
