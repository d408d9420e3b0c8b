package io.sentry.android.replay.capture

/** The session capture strategy: segments go to [scopes] as they are cut. */
class SessionCaptureStrategy(@JvmField val scopes: io.sentry.IScopes?)
