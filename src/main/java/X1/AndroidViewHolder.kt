package X1

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A view group holding one platform [view] inside a layout tree; [owner] is the owner it is attached to.
 * The held view fills the holder.
 */
open class AndroidViewHolder(context: Context, @JvmField val view: View) : ViewGroup(context) {
    @JvmField
    var owner: z1.LayoutOwner? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Skips a view that has moved to another parent; the holder still takes the full spec
        // size.
        if (view.parent === this) {
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.parent === this) {
            // Child coordinates are relative to the holder, so the view starts at 0, 0.
            view.layout(0, 0, right - left, bottom - top)
        }
    }
}
