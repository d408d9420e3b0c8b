package encoder

/** Takes the buffered metadata when flushed. */
fun interface BufferSink {
    /**
     * A fun interface, so a Kotlin lambda can stand for the sink.
     */
    fun flush()
}
