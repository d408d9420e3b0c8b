package app.sentry.adapter

import shared.HintState

/**
 * Holds the hint state that a page fetcher reads to decide which side to load next.
 */
class HintHandler {
    /**
     * One state per handler; the fetcher and the hint senders share this one object.
     */
    @JvmField
    val state = HintState()
}
