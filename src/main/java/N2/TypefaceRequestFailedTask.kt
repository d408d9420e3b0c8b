package N2

/** A task whose role is chosen by [kind]; kind 7 tells the font callback [target] the request failed with [code]. */
class TypefaceRequestFailedTask(private val target: Any?, private val code: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null target is skipped; a target of another type throws ClassCastException.
            7 -> (target as k4.FontRequestCallback?)?.onTypefaceRequestFailed(code)
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
