package media

/** Scratch holder filled with the uid of the period a lookup found. */
class TimelinePeriod {
    @JvmField
    var uid: Any? = null
}
