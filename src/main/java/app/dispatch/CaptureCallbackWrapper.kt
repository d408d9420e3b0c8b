package app.dispatch

import android.hardware.camera2.CameraCaptureSession

/** Wraps a capture callback whose events are forwarded to it. */
class CaptureCallbackWrapper(@JvmField val callback: CameraCaptureSession.CaptureCallback)
