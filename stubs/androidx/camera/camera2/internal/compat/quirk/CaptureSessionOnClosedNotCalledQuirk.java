// Stand-in for the CameraX camera2 quirk of devices that never call a capture session's onClosed.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk {
}
