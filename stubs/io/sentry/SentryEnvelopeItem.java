// Stand-in for io.sentry.SentryEnvelopeItem (Sentry SDK): one item of an envelope, its type and payload.
package io.sentry;

public final class SentryEnvelopeItem {
    public final String type;
    public final byte[] data;

    public SentryEnvelopeItem(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
