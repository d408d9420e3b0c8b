package app.sentry.adapter

/**
 * Parses cached settings; DispatchAdapter.kt itself calls none of its members (app/platform
 * implements it).
 */
interface SettingsParser
