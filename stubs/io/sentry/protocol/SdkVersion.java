// Stand-in for io.sentry.protocol.SdkVersion (Sentry SDK): the type an envelope header names.
package io.sentry.protocol;

/**
 * Holds no name or version, unlike Sentry's class.
 */
public final class SdkVersion {
}
