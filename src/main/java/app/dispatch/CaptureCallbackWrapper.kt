package app.dispatch

import android.hardware.camera2.CameraCaptureSession

/** A capture callback wrapping [callback], to which its events are forwarded; null when it handles them itself. */
open class CaptureCallbackWrapper(@JvmField val callback: CameraCaptureSession.CaptureCallback?) :
    CameraCaptureSession.CaptureCallback()
