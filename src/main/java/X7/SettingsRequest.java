package X7;

/**
 * What a settings request tells about the app: {@link #a} its app id, {@link #b} the device
 * model, {@link #c}/{@link #d} the OS build and display versions, {@link #e} the installation id
 * provider, {@link #f} the instance id, {@link #g}/{@link #h} the app's display and build
 * versions and {@link #i} the delivery source.
 */
public final class SettingsRequest {
    public final String a, b, c, d;
    public final P7.InstallationIdProvider e;
    public final String f, g, h;
    public final int i;

    public SettingsRequest(String a, String b, String c, String d, P7.InstallationIdProvider e, String f, String g, String h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
