package eventstore

import transport.TransportContext

/** An event as loaded from the store, with its row id. */
data class PersistedEvent(val id: Long, val context: TransportContext, val event: EventRecord)
