package state

/** Holds whether its owner is active. */
class StateHolder {
    @JvmField
    @Volatile
    var active = false
}
