package io.sentry.android.replay.capture

/** The outcome of cutting a replay segment; a plain m is a segment that could not be created. */
open class m
