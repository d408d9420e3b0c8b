package apiclient

/**
 * Tells whether a call may go ahead now.
 */
interface ReadyCheck {
    /**
     * False means the call must not go ahead yet.
     */
    fun isReady(): Boolean
}
