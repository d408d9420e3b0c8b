package l3

/** Identifies a media period: the period's uid [a] and the window sequence number [d]. */
class SourcePeriodId(@JvmField val a: Any?, @JvmField val d: Long) : source.PeriodId(a, d) {
    /** The same period id under another period uid. */
    fun a(newPeriodUid: Any?): SourcePeriodId = if (newPeriodUid == a) this else SourcePeriodId(newPeriodUid, d)
}
