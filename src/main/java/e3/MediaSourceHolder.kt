package e3

/**
 * One child source of a playlist: its uid [uid], the period ids it has created ([mediaPeriodIds]) and the index
 * of its first window in the playlist ([firstWindowIndex]).
 */
class MediaSourceHolder(@JvmField val uid: Any, @JvmField val firstWindowIndex: Int) {
    /**
     * The list starts empty and can grow, though the reference is fixed.
     */
    @JvmField
    val mediaPeriodIds = ArrayList<l3.SourcePeriodId>()
}
