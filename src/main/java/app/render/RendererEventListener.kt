package app.render

/** Told of a renderer's events, on the thread of the dispatcher's handler. */
interface RendererEventListener {
    fun onDisabled(counters: e3.DecoderCounters)

    /**
     * format may be null; check for that before reading it.
     */
    fun onInputFormatChanged(format: X2.StreamFormat?)
}
