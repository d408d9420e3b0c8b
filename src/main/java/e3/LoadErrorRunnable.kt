package e3

import android.util.Pair
import java.io.IOException
import l3.D_2
import l3.z_2

/** Hands a posted load error (kind 0) to the playlist's listener ([D_2.p]). */
class LoadErrorRunnable(
    private val owner: io.sentry.i1_2,
    private val windowPair: Pair<Int, z_2?>,
    private val loadEventInfo: l3.q_2?,
    private val mediaLoadData: l3.v_2?,
    private val error: IOException?,
    private val wasCanceled: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = (owner.Y as H.MediaSourceList).analytics as D_2
        listener.p(windowPair.first, windowPair.second, loadEventInfo, mediaLoadData, error, wasCanceled)
    }
}
