package app.dispatch;

import android.hardware.camera2.CameraDevice;

/**
 * The camera device from API 28, which takes executors and needs no handler.
 */
public class CameraDeviceApi28 extends CameraDeviceApi24 {
    public CameraDeviceApi28(CameraDevice device, Object dispatcher) {
        // Adds nothing to the API 24 device; all behaviour is inherited.
        super(device, dispatcher);
    }
}
