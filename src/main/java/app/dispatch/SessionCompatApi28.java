/*
 * Builds the API 28 capture session on CaptureSessionCompatImpl, handing it the platform session
 * and the executor it is given.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

import session.CaptureSessionCompatImpl;

/**
 * The capture session from API 28.
 */
public class SessionCompatApi28 extends CaptureSessionCompatImpl {
    public SessionCompatApi28(CameraCaptureSession session, Executor executor) {
        super(session, executor);
    }
}
