package l3

/** Identifies a media period: the period's uid [a] and the window sequence number [d]. */
class z_2(@JvmField val a: Any?, @JvmField val d: Long) : source.PeriodId(a, d) {
    /** The same period id under another period uid. */
    fun a(newPeriodUid: Any?): z_2 = if (newPeriodUid == a) this else z_2(newPeriodUid, d)
}
