package Y0

/**
 * Observes the state reads of scopes run through it; [i] is the map of the scope running now,
 * reads are not recorded while [h] (paused) is set, and [f] guards the maps.
 */
class StateReadObserver {
    /**
     * Volatile, so a pause set on one thread is seen by readers on others.
     */
    @JvmField
    @Volatile
    var h = false

    @JvmField
    val f = Any()

    @JvmField
    var i: ObservedScopeMap? = null
}
