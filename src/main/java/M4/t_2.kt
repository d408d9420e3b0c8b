package M4

/** Collection and pointer helpers. */
object t_2 {
    /** A list of the one [element]. */
    @JvmStatic
    fun T(element: Any?): List<Any?> = listOf(element)

    /** Adds [change]'s position at its time to [tracker]'s x and y trackers, and notes the time. */
    @JvmStatic
    fun e(tracker: E6.PointerVelocityTracker, change: t1.PointerChange) {
        (tracker.X as N2.AxisVelocityTracker).a(change.uptimeMillis, change.x)
        (tracker.Y as N2.AxisVelocityTracker).a(change.uptimeMillis, change.y)
        // Set after both axes, so s holds the time of the latest sample that both axes have.
        tracker.s = change.uptimeMillis
    }
}
