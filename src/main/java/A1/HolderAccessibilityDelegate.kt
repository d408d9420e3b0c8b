package A1

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * The accessibility delegate of a view holder placed at [node]: its node reports [parent], the
 * owner view, as its accessibility parent.
 */
class HolderAccessibilityDelegate(
    @JvmField val owner: androidx.compose.ui.platform.AndroidComposeView,
    @JvmField val node: z1.LayoutNode,
    @JvmField val parent: View,
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // This runs after super, so the owner view replaces whatever parent the default
        // initialisation set.
        info.setParent(parent)
    }
}
