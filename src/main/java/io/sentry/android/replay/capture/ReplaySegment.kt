package io.sentry.android.replay.capture

/** The outcome of cutting a replay segment; a plain ReplaySegment is a segment that could not be created. */
open class ReplaySegment
