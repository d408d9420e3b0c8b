package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/**
 * A view of the captured hierarchy: whether it is visible [d], its width [a] and height [b] and its
 * bounds on screen [e] (null when it has none).
 */
open class ViewHierarchyNode(@JvmField val a: Int, @JvmField val b: Int, @JvmField val d: Boolean, @JvmField val e: Rect?)
