package samples

/** Gives the number of samples it holds. */
fun interface SampleProvider {
    /**
     * The result is a count, so zero means the provider holds no samples.
     */
    fun sampleCount(): Int
}
