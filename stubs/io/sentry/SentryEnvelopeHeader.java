// Stand-in for io.sentry.SentryEnvelopeHeader (Sentry SDK): an envelope's event id, SDK version and trace context.
package io.sentry;

import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;

public final class SentryEnvelopeHeader {
    public final SentryId eventId;
    public final SdkVersion sdkVersion;
    public final Object traceContext;

    public SentryEnvelopeHeader(SentryId eventId, SdkVersion sdkVersion, Object traceContext) {
        this.eventId = eventId;
        this.sdkVersion = sdkVersion;
        this.traceContext = traceContext;
    }
}
