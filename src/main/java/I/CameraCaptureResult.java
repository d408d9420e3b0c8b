package I;

import android.hardware.camera2.CaptureResult;

/** The metadata of a camera capture, in the states the camera code uses. */
public interface CameraCaptureResult {
    CaptureTagBundle a();

    CaptureResult o();

    void d(K.ExifTagsBuilder exifBuilder);

    long f();

    AutoWhiteBalanceState h();

    /**
     * The flash state as a number: 1 is unknown and 4 fired, as CaptureResultExif reads it.
     */
    int i();

    AutoExposureState m();

    AutoFocusState q();
}
