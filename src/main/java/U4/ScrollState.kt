package U4

/**
 * A scroll position [value] between 0 and [max]; [n] holds what it reports to. [r] scrolls by a
 * delta and returns what was used, [d] and [b] whether it can scroll forward or backward.
 */
class ScrollState(@JvmField val n: Any?, @JvmField val max: Float) {
    @JvmField
    var value = 0.0f

    fun r(delta: Float): Float {
        val consumed = (value + delta).coerceIn(0.0f, max) - value
        value += consumed
        return consumed
    }

    fun d(): Boolean = value < max

    fun b(): Boolean = value > 0.0f
}
