package uploading

import eventstore.EventStore

/** Sends stored events; [eventStore] holds the events and [metricsStore] the drop counts. */
class Uploader(@JvmField val eventStore: EventStore, @JvmField val metricsStore: EventStore)
