package io.sentry

import io.sentry.protocol.x_2

/** Turns stack trace elements into reported frames. */
class F1_2 {
    /**
     * The frames of [elements], innermost call last as reported traces list them; the reporter's
     * own frames (package io.sentry) are left out unless [includeSentryFrames]. Null for null input.
     */
    fun a(elements: Array<StackTraceElement>?, includeSentryFrames: Boolean): List<x_2>? {
        if (elements == null) {
            return null
        }
        val frames = ArrayList<x_2>()
        for (element in elements) {
            val className = element.className
            if (!includeSentryFrames && className.startsWith("io.sentry.")) {
                continue
            }
            frames.add(x_2(className, element.methodName, element.fileName, element.lineNumber, element.isNativeMethod))
        }
        frames.reverse()
        return frames
    }
}
