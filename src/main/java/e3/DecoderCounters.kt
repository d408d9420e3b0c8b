package e3

/** Counts of a decoder's work; a reader on another thread locks it first so it sees the last writes. */
class DecoderCounters {
    /**
     * A plain field, not volatile, hence the lock before a cross-thread read.
     */
    @JvmField
    var decoderInitCount = 0

    @JvmField
    var renderedOutputBufferCount = 0

    @JvmField
    var droppedBufferCount = 0
}
