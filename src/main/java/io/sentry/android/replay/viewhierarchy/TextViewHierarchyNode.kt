package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/**
 * A text view of the captured hierarchy: its text layout [layout] (null when not laid out), its text colour
 * [dominantColor] and its left and top padding [paddingLeft] and [paddingTop].
 */
class TextViewHierarchyNode(
    width: Int,
    height: Int,
    visible: Boolean,
    bounds: Rect?,
    @JvmField val layout: TextLayout?,
    @JvmField val dominantColor: Int?,
    @JvmField val paddingLeft: Int,
    @JvmField val paddingTop: Int,
) : ViewHierarchyNode(width, height, visible, bounds)
