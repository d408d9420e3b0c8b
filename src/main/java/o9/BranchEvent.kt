package o9

import android.content.Context
import android.util.Log

/** A named event with custom data and content items; [f] with a context sends it to the log. */
class BranchEvent(@JvmField val name: String) {
    @JvmField
    val customData = LinkedHashMap<String, String?>()

    @JvmField
    val f = ArrayList<k9.ShareableContent>()

    /**
     * Replaces any earlier value for the key; returns this so calls can be chained.
     */
    fun a(key: String, value: String?): BranchEvent {
        customData[key] = value
        return this
    }

    /** Logs the event under the tag "BranchEvent"; without a context it is dropped. */
    fun f(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Custom data prints in insertion order, then each item's canonical identifier.
        Log.i("BranchEvent", "$name $customData items=${f.map { it.canonicalIdentifier }}")
        return true
    }
}
