package channel

/** Receives the values a channel task delivers. */
fun interface ChannelTarget {
    /**
     * payload may be null; value arrives alongside it in the same call.
     */
    fun deliver(value: Int, payload: Any?)
}
