package app.settings

/** The session part of the settings: how many custom exception events a session keeps. */
class StackTraceTrimmingStrategy(@JvmField val maxCustomExceptionEvents: Int)
