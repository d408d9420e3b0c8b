package X7;

/**
 * What a settings request tells about the app: {@link #googleAppId} its app id,
 * {@link #deviceModel} the device model, {@link #osBuildVersion}/{@link #osDisplayVersion} the OS
 * build and display versions, {@link #installIdProvider} the installation id provider,
 * {@link #instanceId} the instance id, {@link #displayVersion}/{@link #buildVersion} the app's
 * display and build versions and {@link #source} the delivery source.
 */
public final class SettingsRequest {
    /**
     * All fields are final and set once; none is checked for null.
     */
    public final String googleAppId, deviceModel, osBuildVersion, osDisplayVersion;
    /**
     * Holds the provider, not an id, so the id is made only when c is called.
     */
    public final P7.InstallationIdProvider installIdProvider;
    public final String instanceId, displayVersion, buildVersion;
    public final int source;

    public SettingsRequest(String googleAppId, String deviceModel, String osBuildVersion, String osDisplayVersion,
            P7.InstallationIdProvider installIdProvider, String instanceId, String displayVersion, String buildVersion, int source) {
        this.googleAppId = googleAppId;
        this.deviceModel = deviceModel;
        this.osBuildVersion = osBuildVersion;
        this.osDisplayVersion = osDisplayVersion;
        this.installIdProvider = installIdProvider;
        this.instanceId = instanceId;
        this.displayVersion = displayVersion;
        this.buildVersion = buildVersion;
        this.source = source;
    }
}
