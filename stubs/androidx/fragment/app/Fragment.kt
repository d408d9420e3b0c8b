// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): its shared-element callback.
package androidx.fragment.app

import android.app.SharedElementCallback

open class Fragment {
    @JvmField
    var enterTransitionCallback: SharedElementCallback? = null
}
