package com.google.android.gms.internal.measurement

/** One encoded event of an upload batch: when it happened ([B], ms) and its bytes. */
class EncodedEvent(private val timestampMillis: Long, private val bytes: ByteArray) {
    /**
     * The timestamp exactly as passed to the constructor, in milliseconds.
     */
    fun B(): Long = timestampMillis

    /** The serialized size in bytes; [schema] is unused as the bytes are already encoded. */
    fun a(schema: Any?): Int = bytes.size
}
