/*
 * Forwards one load error, with its load info, load data, exception and cancel flag, to the
 * listener reached through the owner's media source list.
 */
package e3

import android.util.Pair
import java.io.IOException
import l3.MediaSourceEventListener
import l3.SourcePeriodId

/** Hands a posted load error (kind 0) to the playlist's listener ([MediaSourceEventListener.p]). */
class LoadErrorRunnable(
    private val owner: io.sentry.i1_2,
    private val windowPair: Pair<Int, SourcePeriodId?>,
    private val loadEventInfo: l3.LoadEventInfo?,
    private val mediaLoadData: l3.TrackLoadData?,
    private val error: IOException?,
    private val wasCanceled: Boolean,
    private val kind: Int
) : Runnable {
    /**
     * The kind is never read, so every instance calls the same listener method.
     */
    override fun run() {
        // Both casts throw ClassCastException if the owner's field or its analytics has another
        // type.
        val listener = (owner.Y as H.MediaSourceList).analytics as MediaSourceEventListener
        listener.p(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData, error, wasCanceled)
    }
}
