// Stand-in for the CameraX quirk of devices whose media server crashes when the codec stops after its surface is removed.
package androidx.camera.video.internal.compat.quirk

class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
