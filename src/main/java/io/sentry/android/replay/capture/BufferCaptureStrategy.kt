package io.sentry.android.replay.capture

/** The buffering capture strategy: [w] holds segments cut while buffering, sent later to [t]. */
class BufferCaptureStrategy(@JvmField val t: io.sentry.IScopes?) {
    @JvmField
    val w = ArrayList<Any?>()
}
