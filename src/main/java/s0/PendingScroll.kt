package s0

/** A scroll amount [e] waiting to be delivered. */
class PendingScroll {
    @JvmField
    var e = 0.0f
}
