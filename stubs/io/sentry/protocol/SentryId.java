// Stand-in for io.sentry.protocol.SentryId (Sentry SDK): an event id, 32 hex digits.
package io.sentry.protocol;

import java.util.UUID;

public final class SentryId {
    private final String id;

    public SentryId() {
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public String toString() {
        return id;
    }
}
