// Stand-in for io.sentry.SentryEnvelopeItem (Sentry SDK): the type of an envelope's items.
package io.sentry;

public final class SentryEnvelopeItem {
}
