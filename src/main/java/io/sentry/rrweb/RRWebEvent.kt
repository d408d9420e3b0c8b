package io.sentry.rrweb

/** A replay recording event, stamped at [timestamp] milliseconds since the epoch. */
open class RRWebEvent(@JvmField val timestamp: Long)
