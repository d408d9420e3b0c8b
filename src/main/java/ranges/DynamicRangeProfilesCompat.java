package ranges;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * The dynamic range profiles a camera supports; null profiles mean standard range only.
 */
public class DynamicRangeProfilesCompat {
    /**
     * Null means standard range only, so callers must check before use.
     */
    public final DynamicRangeProfiles profiles;

    public DynamicRangeProfilesCompat(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
