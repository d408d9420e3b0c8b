package X1

import android.view.View

/** Lays view holders out by their layout nodes. */
object ViewHolderLayoutHelpers {
    /** Measures [holder] to [node]'s exact size and places it at the node's position. */
    @JvmStatic
    fun layoutAtNode(holder: AndroidViewHolder, node: z1.LayoutNode) {
        // EXACTLY specs force the node's size; layout then places the holder at the node's x and
        // y.
        holder.measure(
            View.MeasureSpec.makeMeasureSpec(node.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(node.height, View.MeasureSpec.EXACTLY),
        )
        holder.layout(node.x, node.y, node.x + node.width, node.y + node.height)
    }
}
