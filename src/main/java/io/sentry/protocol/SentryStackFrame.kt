package io.sentry.protocol

/** One frame of a reported stack trace. */
class SentryStackFrame(
    @JvmField val module: String,
    @JvmField val function: String,
    @JvmField val filename: String?,
    @JvmField val lineno: Int,
    @JvmField val native: Boolean
)
