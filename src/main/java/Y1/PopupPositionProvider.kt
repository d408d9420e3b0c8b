package Y1

import android.graphics.Point
import android.graphics.Rect

/** Places a popup of the given size against its anchor's bounds; returns the popup's top-left. */
fun interface PopupPositionProvider {
    /**
     * Called on every reposition, with the popup's current size.
     */
    fun a(anchorBounds: Rect, popupWidth: Int, popupHeight: Int): Point
}
