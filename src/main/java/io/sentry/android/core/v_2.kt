package io.sentry.android.core

/** A reported ANR: [Z] is its timestamp in ms since the epoch. */
class v_2(@JvmField val Z: Long)
