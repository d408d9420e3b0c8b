/*
 * Turns one of the app's own manifest components on or off through the package manager.
 */
package components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Switches the app's own manifest components on and off.
 */
public final class Fraction {
    private Fraction() {
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP keeps the app's running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component), state,
                PackageManager.DONT_KILL_APP);
    }
}
