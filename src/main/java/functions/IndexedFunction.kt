package functions

import app.sentry.adapter.ViewportHint
import shared.HintState

/**
 * A one-argument function whose [kind] picks its job; [captured] is the value it closes over.
 * Kind 11 puts the captured hint on each side of a HintState where it has fewer items presented
 * than the hint there, i.e. where it is nearer that edge.
 */
class IndexedFunction(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?) -> Any? {
    /**
     * Any kind other than 11 throws. The argument must be a HintState and captured a ViewportHint.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            11 -> {
                val state = argument as HintState
                val hint = captured as ViewportHint
                val prepend = state.prependHint
                // The comparison is strict, so a tied hint keeps the current one. Example: a
                // current 5 before and a new 3 before means the new hint replaces it.
                if (prepend == null || hint.presentedItemsBefore < prepend.presentedItemsBefore) {
                    state.prependHint = hint
                }
                val append = state.appendHint
                // A null side always takes the hint.
                if (append == null || hint.presentedItemsAfter < append.presentedItemsAfter) {
                    state.appendHint = hint
                }
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
