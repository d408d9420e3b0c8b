// Stand-in for the CameraX camera2 quirk of cameras that need the torch for a 3A update with flash.
package androidx.camera.camera2.internal.compat.quirk;

public class TorchFlashRequiredFor3aUpdateQuirk {
    /** The camera's available AE modes. */
    public final int[] a;

    public TorchFlashRequiredFor3aUpdateQuirk(int[] availableAeModes) {
        this.a = availableAeModes;
    }
}
