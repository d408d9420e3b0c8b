package media

/** Scratch holder filled with the uid of the period a lookup found. */
class TimelinePeriod {
    @JvmField
    var uid: Any? = null

    /** Each ad's duration, by ad group and then index in the group. */
    @JvmField
    var adDurationsUs: Array<LongArray> = arrayOf()

    /** The ad's duration, or the unset time when the group does not list that ad. */
    fun getAdDurationUs(adGroupIndex: Int, adIndexInAdGroup: Int): Long {
        // An ad group outside adDurationsUs throws; only the ad index is range-checked.
        val group = adDurationsUs[adGroupIndex]
        // E.g. group {5000, 7000}: ad index 1 gives 7000, index 2 gives TIME_UNSET.
        return if (adIndexInAdGroup < group.size) group[adIndexInAdGroup] else common.Units.TIME_UNSET
    }
}
