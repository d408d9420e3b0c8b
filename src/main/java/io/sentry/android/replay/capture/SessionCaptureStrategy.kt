package io.sentry.android.replay.capture

/** The session capture strategy: segments go to [t] as they are cut. */
class SessionCaptureStrategy(@JvmField val t: io.sentry.IScopes?)
