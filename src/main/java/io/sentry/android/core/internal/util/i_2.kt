package io.sentry.android.core.internal.util

import app.render.RendererEventListener

/**
 * A task whose role is chosen by [kind]: 11 hands the format in [second] to the renderer listener
 * of the dispatcher in [first]; 17 tells the session config's error listener ([first]) that the
 * config in [second] lost a surface.
 */
class i_2(private val first: Any?, private val kind: Int, private val second: Any?) : Runnable {
    override fun run() {
        // Any kind other than 11 or 17 throws, so a task built with another kind fails only when
        // run.
        when (kind) {
            11 -> ((first as io.sentry.i1_2).Y as RendererEventListener).onInputFormatChanged(second as X2.StreamFormat?)
            17 -> (first as I.SessionConfig.ErrorListener).onError(second as I.SessionConfig)
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
