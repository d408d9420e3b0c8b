package s0

/**
 * Scrolling logic along [orientation] over the [scrollState], with an optional [overscroll] effect.
 * [latestScrollSource] is the source of the scroll being dispatched (1 a user drag), [scrollScope]
 * the scope scrolls run in and [performScroll] the scroll the overscroll effect wraps.
 */
class ScrollingLogic(@JvmField val scrollState: U4.ScrollState, @JvmField val orientation: Orientation, @JvmField val overscroll: Overscroll?) {
    /**
     * An overscroll effect: it lets the scroll run and keeps in [overscroll] the part it did not use.
     */
    class Overscroll {
        @JvmField
        var overscroll = 0L

        fun c(delta: Long, source: Int, performScroll: (Long) -> Long) {
            // The wrapped scroll runs first; whatever it leaves of delta becomes the overscroll.
            val consumed = performScroll(delta)
            // Each axis keeps delta minus consumed. A delta of (10, 30) with (10, 20) used leaves
            // (0, 10).
            overscroll = K.q_2.f(g1.PackedOffsets.x(delta) - g1.PackedOffsets.x(consumed), g1.PackedOffsets.y(delta) - g1.PackedOffsets.y(consumed))
        }
    }

    @JvmField
    var latestScrollSource = 0

    @JvmField
    val scrollScope: Any = this

    /**
     * latestScrollSource is read at call time, so each scroll passes the source set before it.
     */
    @JvmField
    val performScroll: (Long) -> Long = { delta -> a(this, scrollScope, delta, latestScrollSource) }

    companion object {
        /** Scrolls [logic]'s state by [delta] along its axis; returns the offset used. */
        @JvmStatic
        fun a(logic: ScrollingLogic, scope: Any, delta: Long, source: Int): Long {
            // Only the orientation's axis scrolls; the other component of the result is 0.
            return if (logic.orientation == Orientation.Horizontal) {
                K.q_2.f(logic.scrollState.r(g1.PackedOffsets.x(delta)), 0.0f)
            } else {
                K.q_2.f(0.0f, logic.scrollState.r(g1.PackedOffsets.y(delta)))
            }
        }
    }
}
