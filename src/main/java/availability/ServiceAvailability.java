package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether Play services is installed on the device at a given minimum version.
 */
public class ServiceAvailability {
    public static final String PACKAGE_NAME = "com.google.android.gms";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    public static final ServiceAvailability instance = new ServiceAvailability();

    /**
     * SUCCESS, or why the service cannot be used.
     */
    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info;
        try {
            // Flags 0 asks only for basic package info, which is enough for the version code.
            info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as missing, not as an error.
            return SERVICE_MISSING;
        }
        // getLongVersionCode needs API 28; e.g. installed 5 with minVersion 6 requires an update.
        return info.getLongVersionCode() < minVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
    }
}
