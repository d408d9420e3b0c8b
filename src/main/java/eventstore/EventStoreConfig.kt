package eventstore

/** The store's limits: at most [loadBatchSize] events are loaded at once. */
class EventStoreConfig(@JvmField val loadBatchSize: Int)
