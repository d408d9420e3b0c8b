package app.dispatch

import android.hardware.camera2.CameraDevice

/** Wraps a camera device state callback whose events are forwarded to it. */
class StateCallbackWrapper(@JvmField val callback: CameraDevice.StateCallback)
