package p3

import app.render.RendererEventListener

/** Runs one renderer event on the dispatcher's listener; kind 1 reports the renderer disabled. */
class RendererDisabledTask(private val dispatcher: io.sentry.i1_2, private val counters: e3.DecoderCounters, kind: Int) : Runnable {
    /**
     * The cast throws unless the dispatcher's Y is a RendererEventListener.
     */
    override fun run() {
        (dispatcher.Y as RendererEventListener).onDisabled(counters)
    }
}
