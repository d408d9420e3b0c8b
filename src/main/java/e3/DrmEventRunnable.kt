package e3

import android.util.Pair
import h3.n_2
import l3.z_2

/** Hands a posted DRM event to the playlist's listener: kind 0 [n_2.I], 1 [n_2.h], 2 [n_2.r], 3 [n_2.D]. */
class DrmEventRunnable(private val owner: io.sentry.i1_2, private val windowPair: Pair<Int, z_2?>, private val kind: Int) : Runnable {
    override fun run() {
        val listener = (owner.Y as H.MediaSourceList).analytics as n_2
        when (kind) {
            0 -> listener.I(windowPair.first, windowPair.second)
            1 -> listener.h(windowPair.first, windowPair.second)
            2 -> listener.r(windowPair.first, windowPair.second)
            else -> listener.D(windowPair.first, windowPair.second)
        }
    }
}
