package O0

/**
 * A value that can be read and observed.
 */
interface c1_2 {
    val value: Any?
}
