package t1

import android.view.MotionEvent

/** A pointer filter handing motion events to a view's touch handler [onTouchEvent], which tells if it took them. */
class MotionEventFilter(@JvmField val onTouchEvent: (MotionEvent) -> Boolean)
