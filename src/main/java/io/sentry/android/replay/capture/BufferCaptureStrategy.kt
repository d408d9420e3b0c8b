package io.sentry.android.replay.capture

/** The buffering capture strategy: [bufferedSegments] holds segments cut while buffering, sent later to [scopes]. */
class BufferCaptureStrategy(@JvmField val scopes: io.sentry.IScopes?) {
    /**
     * Segments stay in the order added; null entries are allowed.
     */
    @JvmField
    val bufferedSegments = ArrayList<Any?>()
}
