// Stand-in for io.sentry.protocol.SentryId (Sentry SDK): an event id, 32 hex digits.
package io.sentry.protocol;

import java.util.UUID;

public final class SentryId {
    public static final SentryId EMPTY_ID = new SentryId("00000000000000000000000000000000");

    private final String id;

    /**
     * Keeps the string as given; the SDK's constructor checks and normalises it.
     */
    public SentryId(String id) {
        this.id = id;
    }

    public SentryId() {
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SentryId && ((SentryId) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
