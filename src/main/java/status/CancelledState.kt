package status

/** The state a future holds once cancelled, and whether interruption was asked for. */
class CancelledState(@JvmField val interrupted: Boolean)
