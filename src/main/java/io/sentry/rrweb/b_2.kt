package io.sentry.rrweb

/** A replay recording event, stamped at [X] milliseconds since the epoch. */
open class b_2(@JvmField val X: Long)
