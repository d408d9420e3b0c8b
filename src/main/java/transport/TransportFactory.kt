package transport

import priorities.Priority

/** A transport to the [backend] named by its constructor. */
class TransportFactory(backendName: String) {
    /**
     * Built once from the name, so every event carries that backend name.
     */
    @JvmField
    val backend = Backend(backendName)

    class Backend(@JvmField val name: String) {
        /** An event for this backend at [priority]. */
        fun event(priority: Priority): Pair<String, Priority> = name to priority
    }
}
