package media

import android.util.SparseBooleanArray

/** The events of one listener iteration, as a set of event ids. */
class PlayerEvents(@JvmField val flags: SparseBooleanArray) {
    /**
     * index runs from 0 to flags.size() - 1; keys come in ascending order.
     */
    fun eventAt(index: Int): Int = flags.keyAt(index)
}
