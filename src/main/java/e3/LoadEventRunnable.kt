/*
 * Forwards one load event, chosen by kind, with the window index, period id, load info and load
 * data, to the listener reached through the owner's media source list.
 */
package e3

import android.util.Pair
import l3.MediaSourceEventListener
import l3.SourcePeriodId

/** Hands a posted load event to the playlist's listener: kind 0 [MediaSourceEventListener.G], 1 [MediaSourceEventListener.j], 2 [MediaSourceEventListener.m]. */
class LoadEventRunnable(
    private val owner: io.sentry.i1_2,
    private val windowPair: Pair<Int, SourcePeriodId?>,
    private val loadEventInfo: l3.LoadEventInfo?,
    private val mediaLoadData: l3.TrackLoadData?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Both casts throw ClassCastException if the owner's field or its analytics has another
        // type.
        val listener = (owner.Y as H.MediaSourceList).analytics as MediaSourceEventListener
        // Kinds 0 and 1 pick their own methods; every other value, 2 included, takes the else
        // branch.
        when (kind) {
            0 -> listener.G(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
            1 -> listener.j(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
            else -> listener.m(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
        }
    }
}
