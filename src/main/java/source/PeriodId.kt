package source

/** Identifies a media period by its period uid and the sequence number of its window. */
data class PeriodId(@JvmField val uid: Any?, @JvmField val windowSequenceNumber: Long)
