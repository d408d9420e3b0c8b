package E6

/** Tracks a pointer's velocity: one tracker for x ([X]) and one for y ([Y]); [s] is the last sample time. */
class PointerVelocityTracker {
    @JvmField
    val X: Any = N2.AxisVelocityTracker()

    @JvmField
    val Y: Any = N2.AxisVelocityTracker()

    /**
     * Zero until the first sample, then that sample's uptime in milliseconds.
     */
    @JvmField
    var s = 0L
}
