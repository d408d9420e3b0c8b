// Stand-in for io.sentry.Dsn (Sentry SDK): a parsed DSN "https://publicKey@host/projectId".
package io.sentry;

import java.net.URI;

public final class Dsn {
    public final String publicKey;

    public Dsn(String dsn) {
        String userInfo = URI.create(dsn).getUserInfo();
        if (userInfo == null) {
            throw new IllegalArgumentException("Invalid DSN: No public key provided.");
        }
        // Only missing user info is rejected here; Sentry's Dsn also requires a project id.
        this.publicKey = userInfo.split(":", 2)[0];
    }
}
