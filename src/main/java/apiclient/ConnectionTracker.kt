package apiclient

/**
 * The public face of an API client: the scopes it was granted and whether it is connected.
 */
class ConnectionTracker {
    @JvmField
    var scopes: Set<Any> = emptySet()

    /**
     * Volatile, so a value set on one thread is seen by reads on others.
     */
    @Volatile
    @JvmField
    var connected = false

    fun isConnected(): Boolean = connected
}
