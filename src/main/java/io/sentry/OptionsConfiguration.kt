package io.sentry

/** Configures the SDK's options before it starts. */
fun interface OptionsConfiguration {
    /**
     * Runs before the SDK starts, so changes here apply from the outset.
     */
    fun b(options: SentryOptions)
}
