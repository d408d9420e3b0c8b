package checks

/** Argument checks that fail with IllegalArgumentException. */
object ArgChecks {
    @JvmStatic
    fun requireNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value!!
    }
}
