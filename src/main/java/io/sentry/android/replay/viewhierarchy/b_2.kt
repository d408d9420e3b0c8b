package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect

/** An image view of the captured hierarchy; it is masked in its dominant colour. */
class b_2(width: Int, height: Int, visible: Boolean, bounds: Rect?) : d_2(width, height, visible, bounds)
