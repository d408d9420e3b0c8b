// Stand-in for io.sentry.protocol.SdkVersion (Sentry SDK): the SDK's name and version.
package io.sentry.protocol;

public final class SdkVersion {
    public final String name;
    public final String version;

    public SdkVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
