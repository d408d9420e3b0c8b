package U4

/**
 * A scroll position [value] between 0 and [max]; [n] holds what it reports to. [r] scrolls by a
 * delta and returns what was used; [canScrollForward] and [canScrollBackward] tell which way it can go.
 */
class ScrollState(@JvmField val n: Any?, @JvmField val max: Float) {
    @JvmField
    var value = 0.0f

    fun r(delta: Float): Float {
        // Clamped to 0..max; e.g. value 90, max 100 and delta 30 consume 10.
        val consumed = (value + delta).coerceIn(0.0f, max) - value
        value += consumed
        return consumed
    }

    fun canScrollForward(): Boolean = value < max

    fun canScrollBackward(): Boolean = value > 0.0f
}
