package session

/** Holds a session and whether it is active. */
class SessionHolder {
    /**
     * Volatile so a change made on one thread is seen by readers on others.
     */
    @JvmField
    @Volatile
    var active = false
}
