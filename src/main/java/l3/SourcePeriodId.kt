package l3

/** Identifies a media period: the period's [uid] and the [windowSequenceNumber]. */
class SourcePeriodId(uid: Any?, windowSequenceNumber: Long) : source.PeriodId(uid, windowSequenceNumber) {
    /** The same period id under another period uid. */
    fun a(newPeriodUid: Any?): SourcePeriodId = if (newPeriodUid == uid) this else SourcePeriodId(newPeriodUid, windowSequenceNumber)
}
