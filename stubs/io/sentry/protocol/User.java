// Stand-in for io.sentry.protocol.User (Sentry SDK 7): the user and the segment they belong to.
package io.sentry.protocol;

public final class User {
    public String segment;
}
