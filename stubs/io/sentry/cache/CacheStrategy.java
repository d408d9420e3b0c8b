// Stand-in for io.sentry.cache.CacheStrategy (Sentry SDK): an envelope cache over options' cache dir.
package io.sentry.cache;

import io.sentry.SentryOptions;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CacheStrategy {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public final SentryOptions options;

    protected CacheStrategy(SentryOptions options) {
        this.options = options;
    }
}
