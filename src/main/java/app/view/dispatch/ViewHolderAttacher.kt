/*
 * Links a view holder and a layout node, with kind choosing the step. Kind 0 records the pair in
 * both maps of the compose view's views handler, adds the holder, sets its accessibility delegate
 * and makes sure the wrapped view is a child of the holder. Kind 1 lays the holder out at the
 * node, and any other kind does the same and also flags the owner for measure and layout.
 */
package app.view.dispatch

import X1.AndroidViewHolder
import X1.ViewHolderLayoutHelpers

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.jvm.internal.Lambda

import y2.ViewHelpers

import z1.LayoutNode
import z1.LayoutOwner

class ViewHolderAttacher(
    @JvmField val holder: AndroidViewHolder,
    @JvmField val node: LayoutNode,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = (p1 as LayoutOwner) as? AndroidComposeView
                if (view != null) {
                    // Both maps are filled, so the pair can be found from either the holder or the
                    // node.
                    val holderToLayoutNode = view.androidViewsHandler.holderToLayoutNode
                    holderToLayoutNode.put(holder, node)
                    view.androidViewsHandler.addView(holder)
                    view.androidViewsHandler.layoutNodeToHolder.put(node, holder)
                    // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
                    holder.importantForAccessibility = 1
                    ViewHelpers.setAccessibilityDelegate(holder, A1.HolderAccessibilityDelegate(view, node, view))
                }
                // The identity check stops the wrapped view from being added again, because
                // addView rejects a child that already has a parent.
                if (holder.view.parent !== holder) {
                    holder.addView(holder.view)
                }
                return Unit
            }
            1 -> {
                ViewHolderLayoutHelpers.layoutAtNode(holder, node)
                return Unit
            }
            else -> {
                ViewHolderLayoutHelpers.layoutAtNode(holder, node)
                (holder.owner as AndroidComposeView).measureAndLayoutRequested = true
                return Unit
            }
        }
    }
}
