package s0

/** A scroll [amount] waiting to be delivered. */
class PendingScroll {
    /**
     * Starts at 0, so a new entry scrolls nothing.
     */
    @JvmField
    var amount = 0.0f
}
