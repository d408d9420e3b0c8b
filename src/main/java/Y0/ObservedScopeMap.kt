package Y0

/**
 * The state reads of the scopes one observer runs: [b] is the scope running now and [d] its run's
 * token; [c] the values it read with their tokens; [f] each scope's reads; [valueToScopes] the
 * scopes that read each value.
 */
class ObservedScopeMap {
    @JvmField
    var b: Any? = null

    @JvmField
    var d = 0

    @JvmField
    var c: j0.MutableObjectMap? = null

    @JvmField
    val f = j0.MutableObjectMap()

    /**
     * The scopes for each value keep insertion order.
     */
    @JvmField
    val valueToScopes = HashMap<Any?, MutableSet<Any>>()

    /** Records that [scope], in its run [token], read [value]; a second read in that run is ignored. */
    fun c(value: Any?, token: Int, scope: Any, reads: j0.MutableObjectMap) {
        // put returns the previous token; only a different token, or none, adds the scope.
        if (reads.put(value, token) != token) {
            valueToScopes.getOrPut(value) { LinkedHashSet() }.add(scope)
        }
    }
}
