package app.dispatch

import android.hardware.camera2.CameraCaptureSession

/** Wraps a capture session state callback whose events are forwarded to it. */
class SessionStateCallbackWrapper(@JvmField val callback: CameraCaptureSession.StateCallback)
