package G1

/**
 * Receives an element's semantics properties, each under its key.
 */
interface SemanticsPropertyReceiver {
    /**
     * A key set twice keeps only the last value in SemanticsConfiguration.
     */
    fun e(key: String, value: Any?)
}
