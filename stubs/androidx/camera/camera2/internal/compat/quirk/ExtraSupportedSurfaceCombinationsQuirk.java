// Stand-in for the CameraX camera2 quirk of devices that support more surface combinations than their level lists.
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk {
}
