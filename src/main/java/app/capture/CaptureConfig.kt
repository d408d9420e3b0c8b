package app.capture

/** The settings of a capture session that renderers and lists are made for. */
open class CaptureConfig
