package trackselection

/** Constraints on track selection; viewport sides are Int.MAX_VALUE when unbounded. */
class TrackSelectionParameters(
    @JvmField val viewportWidth: Int,
    @JvmField val viewportHeight: Int,
    @JvmField val viewportOrientationMayChange: Boolean,
)
