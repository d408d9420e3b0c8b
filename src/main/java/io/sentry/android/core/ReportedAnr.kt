package io.sentry.android.core

/** A reported ANR: [timestamp] is its timestamp in ms since the epoch. */
class ReportedAnr(@JvmField val timestamp: Long)
