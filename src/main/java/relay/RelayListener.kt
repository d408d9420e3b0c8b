package relay

/** Receives relayed events. */
fun interface RelayListener {
    /**
     * A single method, so listeners can be lambdas.
     */
    fun onEvent(event: RelayEvent)
}
