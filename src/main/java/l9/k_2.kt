package l9

import android.content.Context

/** The link service's process-wide instance; [d] is the context its events are sent with. */
class k_2 private constructor() {
    @JvmField
    @Volatile
    var d: Context? = null

    companion object {
        private val instance = k_2()

        @JvmStatic
        fun j(): k_2 = instance
    }
}
