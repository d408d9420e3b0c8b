package app.sentry.adapter

/**
 * One generation of a paged list; the hints of its viewport go to [hintHandler].
 */
class PageFetcherSnapshot {
    /**
     * Each snapshot has its own handler, so the hints of one generation never reach another.
     */
    @JvmField
    val hintHandler = HintHandler()
}
