package eventstore

/** One metadata name/value row of a stored event. */
data class MetadataEntry(val name: String, val value: String)
