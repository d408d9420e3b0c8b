// Stand-in for io.sentry.SentryLevel, the Sentry SDK's log and event severity.
package io.sentry;

public enum SentryLevel {
    DEBUG,
    WARNING,
    ERROR
}
