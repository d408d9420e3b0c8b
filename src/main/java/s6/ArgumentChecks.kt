package s6

/** Argument checks. */
object ArgumentChecks {
    /** Throws an IllegalArgumentException with [message]. */
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        // Always throws, but the return type is Unit, so callers still need their own return or
        // throw after the call.
        throw IllegalArgumentException(message)
    }
}
