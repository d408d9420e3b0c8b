package l9

import android.content.Context

/** The link service's process-wide instance; [d] is the context its events are sent with. */
class LinkService private constructor() {
    /**
     * Volatile, so a context set on one thread is seen by others.
     */
    @JvmField
    @Volatile
    var d: Context? = null

    companion object {
        private val instance = LinkService()

        @JvmStatic
        fun j(): LinkService = instance
    }
}
