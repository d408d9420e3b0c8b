package app.dispatch;

import android.hardware.camera2.CameraDevice;

import legacy.LegacyCameraDevice;

/**
 * The camera device as API 24 to 27 drive it.
 */
public class CameraDeviceApi24 extends LegacyCameraDevice {
    public CameraDeviceApi24(CameraDevice device, Object dispatcher) {
        // Passes device and dispatcher unchanged to LegacyCameraDevice.
        super(device, dispatcher);
    }
}
