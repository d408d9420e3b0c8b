package baggage

import io.sentry.ILogger
import io.sentry.protocol.User

/** W3C baggage entries of a trace; once [mutable] is false the entries are final. */
class TraceBaggage(logger: ILogger) {
    @JvmField
    var mutable = true
    /**
     * Keeps insertion order; a repeated key keeps its first position.
     */
    @JvmField
    val entries = LinkedHashMap<String, String?>()

    fun set(key: String, value: String?) {
        // Once mutable is false, set is silently ignored.
        if (mutable) {
            entries[key] = value
        }
    }

    companion object {
        @JvmStatic
        fun segmentOf(user: User): String? = user.segment
    }
}
