package compat

/** A completed capture's result, with the AE exposure compensation it ran with (null if unknown). */
class CameraResult(@JvmField val aeExposureCompensation: Int?)
