package emoji

import java.util.concurrent.ThreadPoolExecutor

/** Hands the outcome of a load to [config], then shuts the loading [executor] down. */
class LoaderCallback(@JvmField val config: io.sentry.config.a_2, @JvmField val executor: ThreadPoolExecutor) {
    fun onLoaded(font: ByteArray) {
        try {
            config.onLoaded(font)
        } finally {
            executor.shutdown()
        }
    }

    fun onFailed(t: Throwable) {
        try {
            config.z(t)
        } finally {
            executor.shutdown()
        }
    }
}
