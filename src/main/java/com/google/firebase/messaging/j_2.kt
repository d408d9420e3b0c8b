package com.google.firebase.messaging

import collections.CompactMap

/** Request deduplicator: [b] maps each in-flight request key to its pending task. */
class j_2 {
    @JvmField
    val b = CompactMap<String, Any?>()
}
