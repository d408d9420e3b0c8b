// Stand-in for androidx.preference.Preference (AndroidX Preference library, not served by Maven Central).
package androidx.preference

import android.content.Context

/** A settings entry shown on a preference screen. */
open class Preference(val context: Context)
