// Stand-in for io.sentry.android.core.internal.gestures.SentryGestureListener (Sentry Android SDK).
package io.sentry.android.core.internal.gestures;

import io.sentry.android.core.SentryAndroidOptions;

/**
 * Holds options only; handles no gestures.
 */
public class SentryGestureListener {
    public final SentryAndroidOptions options;

    public SentryGestureListener(SentryAndroidOptions options) {
        this.options = options;
    }
}
