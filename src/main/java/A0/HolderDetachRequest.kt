package A0

import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView

/**
 * A request queued on [owner] for [target]; kind 2 detaches a view holder from the owner's views
 * handler and both registries. Requests with the same fields are equal, so one is queued once.
 */
class HolderDetachRequest(@JvmField val owner: AndroidComposeView, @JvmField val kind: Int, @JvmField val target: ViewGroup) : () -> Unit {
    override fun invoke() {
        val handler = owner.androidViewsHandler
        handler.removeViewInLayout(target)
        // The holder is dropped from the first map, and the node it mapped to is then the key
        // removed from the second.
        handler.layoutNodeToHolder.remove(handler.holderToLayoutNode.remove(target))
    }

    override fun equals(other: Any?): Boolean =
        other is HolderDetachRequest && other.owner === owner && other.kind == kind && other.target === target

    /**
     * Identity hashes match the identity comparison in equals, so equal requests always hash
     * alike.
     */
    override fun hashCode(): Int = (System.identityHashCode(owner) * 31 + kind) * 31 + System.identityHashCode(target)
}
