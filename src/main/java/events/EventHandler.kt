package events

/** A subscriber to the event bus; subscribers supply it. */
fun interface EventHandler {
    /**
     * A fun interface, so a subscriber can be given as a lambda.
     */
    fun handle(event: Event)
}
