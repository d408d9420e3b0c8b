package A1

/**
 * A one-argument function whose role is chosen by [kind]. Kind 29 writes an edit command for the
 * batch error log: " > " before the command that failed ([first]), three spaces before the others.
 */
class g0_2(private val first: Any?, private val kind: Int, private val second: Any?) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence {
        val prefix = if (command === first) " > " else "   "
        return prefix + command
    }
}
