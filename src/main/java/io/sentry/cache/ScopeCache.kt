package io.sentry.cache

import io.sentry.SentryOptions
import java.nio.charset.Charset

/**
 * The scope cache: entities it stored are read back through the options' serializer.
 */
class ScopeCache(@JvmField val options: SentryOptions) {
    companion object {
        /**
         * Fixed to UTF-8 rather than the platform default charset.
         */
        @JvmField
        val charset: Charset = Charsets.UTF_8
    }
}
