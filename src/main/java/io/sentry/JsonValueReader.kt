package io.sentry

/** Reads one value from a JSON reader. */
fun interface JsonValueReader {
    /**
     * Returns Any?, so callers cast the result and must allow null.
     */
    fun g(): Any?
}
