package io.sentry.android.core

/** A reported ANR: [Z] is its timestamp in ms since the epoch. */
class ReportedAnr(@JvmField val Z: Long)
