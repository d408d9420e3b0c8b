package io.sentry

/**
 * The logger used before options are set up: it drops every message.
 */
class NoOpLogger private constructor() : ILogger {
    /**
     * The bodies are empty, so logging before setup costs nothing and never throws.
     */
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
    }

    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        @JvmField
        val s = NoOpLogger()
    }
}
