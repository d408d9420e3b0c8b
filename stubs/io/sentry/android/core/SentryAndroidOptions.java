// Stand-in for io.sentry.android.core.SentryAndroidOptions (Sentry Android SDK).
package io.sentry.android.core;

import io.sentry.ILogger;
import io.sentry.SentryOptions;

public class SentryAndroidOptions extends SentryOptions {
    public SentryAndroidOptions(ILogger logger) {
        super(logger, null);
    }
}
