package sampling

/** Takes a sample count. */
fun interface SampleConsumer {
    /**
     * The interface puts no range on count, so implementations must handle any value.
     */
    fun consume(count: Int)
}
