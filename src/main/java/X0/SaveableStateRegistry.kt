package X0

/**
 * Says which values can be kept in saved instance state.
 */
fun interface SaveableStateRegistry {
    /**
     * Must answer for null too, since the value is nullable.
     */
    fun canBeSaved(value: Any?): Boolean
}
