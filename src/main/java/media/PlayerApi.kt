package media

/** The player as the analytics read it. */
interface PlayerApi {
    /** Uid of the period now playing, or null while the timeline is empty. */
    fun currentPeriodUid(): Any?
}
