package app.settings

import app.text.Flags

/** Parsed crash-report settings and the time in ms when they expire. */
class SettingsCacheEntry(
    @JvmField val expiresAt: Long,
    @JvmField val sessionData: StackTraceTrimmingStrategy,
    @JvmField val flags: Flags,
    @JvmField val uploadRate: Double,
    @JvmField val backoffBase: Double,
    @JvmField val backoffStep: Int
)
