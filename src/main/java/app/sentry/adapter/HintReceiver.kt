package app.sentry.adapter

/**
 * Receives the viewport hints the presenter sends while the list scrolls.
 */
interface HintReceiver {
    /**
     * Gets both plain hints and AccessHint ones; check the type to tell them apart.
     */
    fun dispatchEvent(hint: ViewportHint)
}
