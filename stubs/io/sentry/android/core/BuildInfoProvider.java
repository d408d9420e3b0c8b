// Stand-in for io.sentry.android.core.BuildInfoProvider: the device's SDK level.
package io.sentry.android.core;

import android.os.Build;

public class BuildInfoProvider {
    public int getSdkInfoVersion() {
        return Build.VERSION.SDK_INT;
    }
}
