package io.sentry

import io.sentry.protocol.SentryStackFrame

/** Turns stack trace elements into reported frames. */
class SentryStackTraceFactory {
    /**
     * The frames of [elements], innermost call last as reported traces list them; the reporter's
     * own frames (package io.sentry) are left out unless [includeSentryFrames]. Null for null input.
     */
    fun a(elements: Array<StackTraceElement>?, includeSentryFrames: Boolean): List<SentryStackFrame>? {
        if (elements == null) {
            return null
        }
        // An empty array gives an empty list, not null.
        val frames = ArrayList<SentryStackFrame>()
        for (element in elements) {
            val className = element.className
            // This is a class-name prefix match, so subpackages such as io.sentry.protocol are
            // left out too.
            if (!includeSentryFrames && className.startsWith("io.sentry.")) {
                continue
            }
            frames.add(SentryStackFrame(className, element.methodName, element.fileName, element.lineNumber, element.isNativeMethod))
        }
        // Elements arrive innermost first, so reversing puts the innermost call last.
        frames.reverse()
        return frames
    }
}
