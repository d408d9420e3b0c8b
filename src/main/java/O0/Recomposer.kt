package O0

import kotlin.coroutines.Continuation

/**
 * A recomposer's state, guarded by [b]: its runner job [c], its late state [r] (null while it runs), the
 * continuation waiting for work [o], and the cause it closed with [d].
 */
class Recomposer {
    /**
     * Lock object; read or write c, o and d only while holding it.
     */
    @JvmField
    val b = Any()

    @JvmField
    var c: Job? = null

    @JvmField
    val r = MutableValue<RecomposerShutdownState?>(null)

    @JvmField
    var o: Continuation<Unit>? = null

    @JvmField
    var d: Throwable? = null
}
