package lifecycle

/**
 * A component's lifecycle state (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed)
 * and the state it saved, keyed per callback.
 */
class StateHolder {
    /**
     * Starts at 0, none, before the component is created.
     */
    @JvmField
    var state = 0

    @JvmField
    var savedState: Any? = null
}
