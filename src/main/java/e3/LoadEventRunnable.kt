package e3

import android.util.Pair
import l3.D_2
import l3.z_2

/** Hands a posted load event to the playlist's listener: kind 0 [D_2.G], 1 [D_2.j], 2 [D_2.m]. */
class LoadEventRunnable(
    private val owner: io.sentry.i1_2,
    private val windowPair: Pair<Int, z_2?>,
    private val loadEventInfo: l3.q_2?,
    private val mediaLoadData: l3.v_2?,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = (owner.Y as H.MediaSourceList).analytics as D_2
        when (kind) {
            0 -> listener.G(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
            1 -> listener.j(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
            else -> listener.m(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData)
        }
    }
}
