// Stand-in for io.sentry.android.core.cache.AndroidEnvelopeCache (Sentry Android SDK).
package io.sentry.android.core.cache;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.cache.CacheStrategy;

/**
 * Unlike Sentry's, adds nothing to CacheStrategy.
 */
public class AndroidEnvelopeCache extends CacheStrategy {
    public AndroidEnvelopeCache(SentryAndroidOptions options) {
        super(options);
    }
}
