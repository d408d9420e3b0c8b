// Stand-in for the CameraX camera2 quirk of legacy cameras that need a chosen AE target FPS range.
package androidx.camera.camera2.internal.compat.quirk;

import android.util.Range;

public class AeFpsRangeLegacyQuirk {
    /** The AE target FPS range to use. */
    public final Range<Integer> a;

    public AeFpsRangeLegacyQuirk(Range<Integer> range) {
        this.a = range;
    }
}
