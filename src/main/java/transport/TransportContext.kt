package transport

import priorities.Priority

/** Where events go: a backend and the priority they are sent at. */
data class TransportContext(val backendName: String, val priority: Priority) {
    /**
     * Returns a copy, and the original keeps its priority.
     */
    fun withPriority(priority: Priority) = TransportContext(backendName, priority)
}
