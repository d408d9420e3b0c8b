package legacy;

import android.hardware.camera2.CameraDevice;

/**
 * A camera device with the object its callbacks are dispatched through (a handler below API 28).
 */
public class LegacyCameraDevice {
    public final CameraDevice device;
    public final Object dispatcher;

    /**
     * The dispatcher is typed Object because its kind depends on the API level.
     */
    public LegacyCameraDevice(CameraDevice device, Object dispatcher) {
        this.device = device;
        this.dispatcher = dispatcher;
    }
}
