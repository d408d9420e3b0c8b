// Stand-in for androidx.compose.ui.platform.AndroidViewsHandler (Jetpack Compose UI).
package androidx.compose.ui.platform

import android.content.Context
import android.view.ViewGroup

/** The view group that holds an owner's view holders, with the registries both ways. */
class AndroidViewsHandler(context: Context) : ViewGroup(context) {
    @JvmField
    val holderToLayoutNode = HashMap<X1.AndroidViewHolder, z1.LayoutNode>()

    @JvmField
    val layoutNodeToHolder = HashMap<z1.LayoutNode, X1.AndroidViewHolder>()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Holders are laid out by their layout nodes (X1.ViewHolderLayoutHelpers), not by this group.
    }
}
