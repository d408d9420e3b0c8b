package G0

/**
 * A selection handle's semantics: which handle, its packed position, its anchor and whether it
 * shows.
 */
data class A_2(val handle: C0.Z_2, val position: Long, val anchor: Int, val visible: Boolean)
