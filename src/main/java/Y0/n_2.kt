package Y0

/**
 * A mutable state holding [value] under its change policy ([a]).
 */
class n_2(@Volatile override var value: Any?, private val policy: O0.Q0_2) : O0.m0_2 {
    fun a(): O0.Q0_2 = policy
}
