package Y0

/**
 * A mutable state holding [value] under its change policy ([a]).
 */
class MutableStateImpl(@Volatile override var value: Any?, private val policy: O0.StateChangePolicy) : O0.FactoryMutableState {
    /**
     * Exposes the policy fixed at construction.
     */
    fun a(): O0.StateChangePolicy = policy
}
