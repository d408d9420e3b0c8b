package com.google.firebase.messaging

import collections.CompactMap

/** Request deduplicator: [b] maps each in-flight request key to its pending task. */
class RequestDeduplicator {
    /**
     * Insertion-ordered, so keys come back in the order requests began.
     */
    @JvmField
    val b = CompactMap<String, Any?>()
}
