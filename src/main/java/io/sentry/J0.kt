package io.sentry

/** Reads one value from a JSON reader. */
fun interface J0 {
    fun g(): Any?
}
