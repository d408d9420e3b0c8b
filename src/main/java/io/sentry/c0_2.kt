package io.sentry

/** Configures the SDK's options before it starts. */
fun interface c0_2 {
    fun b(options: SentryOptions)
}
