// Stand-in for io.flutter.embedding.android.KeyEmbedderResponder (Flutter embedding): keeps the pressed keys and the synthesized events.
package io.flutter.embedding.android

import android.view.KeyEvent

class KeyEmbedderResponder {
    /** Pressed physical keys and the logical key each stands for. */
    @JvmField
    val pressingRecords = HashMap<Long, Long>()

    /** Synthesized events, as (down, physical key, logical key, event time). */
    @JvmField
    val synthesized = ArrayList<List<Any>>()

    fun synthesizeEvent(down: Boolean, logicalKey: Long, physicalKey: Long, eventTime: Long) {
        if(down) pressingRecords[physicalKey] = logicalKey else pressingRecords.remove(physicalKey)
        synthesized.add(listOf(down, physicalKey, logicalKey, eventTime))
    }

    companion object {
        /** Synthesizes the press of [pair] that [event] finds missing. */
        @JvmStatic
        fun a(responder: KeyEmbedderResponder, pair: KeyboardMap.KeyPair, event: KeyEvent) {
            responder.synthesizeEvent(true, pair.logicalKey, pair.physicalKey, event.eventTime)
        }
    }
}
