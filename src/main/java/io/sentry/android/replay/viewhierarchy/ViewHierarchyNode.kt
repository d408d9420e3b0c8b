package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/**
 * A view of the captured hierarchy: whether it is visible [isVisible], its width [width] and height [height] and its
 * bounds on screen [visibleRect] (null when it has none).
 */
open class ViewHierarchyNode(@JvmField val width: Int, @JvmField val height: Int, @JvmField val isVisible: Boolean, @JvmField val visibleRect: Rect?)
