package io.sentry

/** The reporting options the thread collector reads. */
class ThreadReportOptions {
    /** Whether the threads of an event carry their stack traces. */
    @JvmField
    var isAttachStacktrace: Boolean = true
}
