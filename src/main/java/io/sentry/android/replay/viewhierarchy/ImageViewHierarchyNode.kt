package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/** An image view of the captured hierarchy; it is masked in its dominant colour. */
class ImageViewHierarchyNode(width: Int, height: Int, visible: Boolean, bounds: Rect?) : ViewHierarchyNode(width, height, visible, bounds)
