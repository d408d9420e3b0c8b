package Y1

import android.graphics.Point
import android.graphics.Rect

/** A popup of [width] by [height] shown against [anchorBounds]; [position] is where it was last placed. */
class PopupLayout(@JvmField val anchorBounds: Rect, @JvmField val width: Int, @JvmField val height: Int) {
    private var positionProvider: PopupPositionProvider? = null

    @JvmField
    var position: Point? = null

    /**
     * Does not reposition; call j to apply the provider.
     */
    fun setPositionProvider(provider: PopupPositionProvider) {
        positionProvider = provider
    }

    /** Updates [position] from the position provider; without one the popup stays where it is. */
    fun j() {
        // Without a provider, position keeps its last value, which is null before any placement.
        val provider = positionProvider ?: return
        position = provider.a(anchorBounds, width, height)
    }
}
