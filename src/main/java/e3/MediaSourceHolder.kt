package e3

/**
 * One child source of a playlist: its uid [b], the period ids it has created ([c]) and the index
 * of its first window in the playlist ([d]).
 */
class MediaSourceHolder(@JvmField val b: Any, @JvmField val d: Int) {
    @JvmField
    val c = ArrayList<l3.SourcePeriodId>()
}
