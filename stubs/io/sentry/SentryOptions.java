// Stand-in for io.sentry.SentryOptions: the logger, serializer, clock, DSN, release, environment and
// cache dir the SDK hands around.
package io.sentry;

import java.util.function.LongSupplier;

public class SentryOptions {
    public final ILogger logger;
    public final ISerializer serializer;
    /** The clock breadcrumbs are stamped with (ms since the epoch). */
    public LongSupplier dateProvider = System::currentTimeMillis;

    public String dsn;
    public String release;
    public String environment;
    /** Where envelopes and markers are cached; null when caching is off. */
    public String cacheDirPath;

    public SentryOptions(ILogger logger, ISerializer serializer) {
        this.logger = logger;
        this.serializer = serializer;
    }

    public Dsn retrieveParsedDsn() {
        return new Dsn(dsn);
    }
}
