package source

/** Identifies a media period by its period uid and the sequence number of its window; l3.SourcePeriodId is one. */
open class PeriodId(@JvmField val uid: Any?, @JvmField val windowSequenceNumber: Long) {
    override fun equals(other: Any?): Boolean =
        other is PeriodId && other.uid == uid && other.windowSequenceNumber == windowSequenceNumber

    /**
     * Matches equals, since both fields feed the hash; a null uid counts as 0.
     */
    override fun hashCode(): Int = 31 * (uid?.hashCode() ?: 0) + windowSequenceNumber.hashCode()
}
