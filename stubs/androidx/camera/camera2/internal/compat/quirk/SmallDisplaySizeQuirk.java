// Stand-in for the CameraX camera2 quirk of devices whose display is too small for some output sizes.
package androidx.camera.camera2.internal.compat.quirk;

public class SmallDisplaySizeQuirk {
}
