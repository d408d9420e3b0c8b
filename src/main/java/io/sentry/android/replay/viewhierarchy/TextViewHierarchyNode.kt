package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/**
 * A text view of the captured hierarchy: its text layout [g] (null when not laid out), its text colour
 * [h] and its left and top padding [i] and [j].
 */
class TextViewHierarchyNode(
    width: Int,
    height: Int,
    visible: Boolean,
    bounds: Rect?,
    @JvmField val g: TextLayout?,
    @JvmField val h: Int?,
    @JvmField val i: Int,
    @JvmField val j: Int,
) : ViewHierarchyNode(width, height, visible, bounds)
