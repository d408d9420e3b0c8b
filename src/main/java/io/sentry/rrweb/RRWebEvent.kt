package io.sentry.rrweb

/** A replay recording event, stamped at [X] milliseconds since the epoch. */
open class RRWebEvent(@JvmField val X: Long)
