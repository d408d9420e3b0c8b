package I;

import android.hardware.camera2.CaptureResult;

/** The metadata of a camera capture, in the states the camera code uses. */
public interface s_2 {
    L0_2 a();

    CaptureResult o();

    void d(K.l_2 exifBuilder);

    long f();

    r_2 h();

    int i();

    p_2 m();

    q_2 q();
}
