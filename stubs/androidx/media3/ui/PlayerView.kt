// Stand-in for media3's PlayerView: holds the artwork shown.
package androidx.media3.ui

import android.graphics.Bitmap

/**
 * A plain class here; media3's PlayerView is a FrameLayout.
 */
class PlayerView {
    @JvmField
    var artwork: Bitmap? = null

    companion object {
        /** Shows [bitmap] as [view]'s artwork. */
        @JvmStatic
        fun a(view: PlayerView?, bitmap: Bitmap?) {
            view!!.artwork = bitmap
        }
    }
}
