package session;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

/**
 * A capture session with the executor its callbacks run on; null from API 28, where the session
 * takes executors itself.
 */
public class CaptureSessionCompatImpl {
    public final CameraCaptureSession session;
    /**
     * Null from API 28, so check it before running callbacks on it.
     */
    public final Executor executor;

    public CaptureSessionCompatImpl(CameraCaptureSession session, Executor executor) {
        this.session = session;
        this.executor = executor;
    }
}
