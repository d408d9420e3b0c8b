// Stand-in for io.sentry.SentryOptions: only the logger and serializer the SDK hands around.
package io.sentry;

public class SentryOptions {
    public final ILogger logger;
    public final ISerializer serializer;

    public SentryOptions(ILogger logger, ISerializer serializer) {
        this.logger = logger;
        this.serializer = serializer;
    }
}
