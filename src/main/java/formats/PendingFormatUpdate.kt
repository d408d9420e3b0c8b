package formats

import media.TrackFormat

/** A format change waiting to be reported for [sessionId]; [kind] 6 is the only form. */
class PendingFormatUpdate(@JvmField val format: TrackFormat, @JvmField val reason: Int, @JvmField val sessionId: String, @JvmField val kind: Int)
