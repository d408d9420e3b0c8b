// Stand-in for androidx.preference.ListPreference (AndroidX Preference library, not served by Maven Central).
package androidx.preference

import android.content.Context

/** A preference whose value is one of [entryValues]; [entry] is the label shown for it. */
open class ListPreference(context: Context) : Preference(context) {
    var entries: Array<CharSequence>? = null
    var entryValues: Array<CharSequence>? = null
    var value: String? = null

    /** The label of the entry whose value is the current [value], or null. */
    val entry: CharSequence?
        get() {
            // With duplicate entry values this takes the first match; AndroidX searches from the
            // end and takes the last.
            val index = entryValues?.indexOfFirst { it.toString() == value } ?: -1
            return if (index >= 0) entries?.getOrNull(index) else null
        }
}
