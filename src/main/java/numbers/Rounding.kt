package numbers

/**
 * Math.round gives -2 for -2.5 and 0 for NaN, and clamps values beyond the Int range.
 */
object Rounding {
    /** Rounds half up to the nearest Int. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
