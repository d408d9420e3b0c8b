/*
 * Holds one stored event, whose builder adds metadata to a copy.
 */
package eventstore

/** A stored event: its transport, payload and metadata. */
data class EventRecord(val transportName: String, val payload: String, val metadata: Map<String, String>) {
    /**
     * The LinkedHashMap copy keeps insertion order, and builder changes never touch this record.
     */
    fun toBuilder() = Builder(transportName, payload, LinkedHashMap(metadata))

    class Builder(private val transportName: String, private val payload: String, private val metadata: MutableMap<String, String>) {
        fun addMetadata(name: String, value: String): Builder {
            // A repeated name replaces the earlier value.
            metadata[name] = value
            return this
        }

        fun build() = EventRecord(transportName, payload, metadata)
    }
}
