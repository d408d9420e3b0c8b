package O0

/**
 * A value that can be read and observed.
 */
interface State {
    /**
     * Null is a valid held value, not a sign of absence.
     */
    val value: Any?
}
