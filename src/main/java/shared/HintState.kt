package shared

import app.sentry.adapter.AccessHint
import app.sentry.adapter.ViewportHint

/**
 * The hints a page fetcher acts on: the strongest one for each side and the last access hint.
 */
class HintState {
    @JvmField
    var prependHint: ViewportHint? = null

    @JvmField
    var appendHint: ViewportHint? = null

    @JvmField
    var lastAccessHint: AccessHint? = null

    /**
     * Under the state's lock, records [accessHint] when there is one, then lets [update] change the
     * side hints.
     */
    @Synchronized
    fun modify(accessHint: AccessHint?, update: (HintState) -> Any?) {
        // A null hint keeps the last one rather than clearing it.
        if (accessHint != null) {
            lastAccessHint = accessHint
        }
        // Runs while the lock is held, so update must not block for long.
        update(this)
    }
}
