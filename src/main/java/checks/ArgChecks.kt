package checks

/** Argument checks that fail with IllegalArgumentException. */
object ArgChecks {
    /**
     * Returns the value unchanged, so it can be checked and assigned at once.
     */
    @JvmStatic
    fun requireNotEmpty(value: String?): String = app.common.Preconditions.checkNotEmpty(value)
}
