package G1

/**
 * Receives an element's semantics properties, each under its key.
 */
interface u_2 {
    fun e(key: String, value: Any?)
}
