package bitmaps

import android.util.LongSparseArray

object BitmapHelper {
    /** Puts each entry of [entries] into [sink], in key order. */
    @JvmStatic
    fun write(sink: BitmapSink?, entries: LongSparseArray<*>?) {
        // Both arguments must be non-null; !! throws NullPointerException otherwise.
        for (i in 0 until entries!!.size()) sink!!.put(entries.keyAt(i), entries.valueAt(i))
    }
}
