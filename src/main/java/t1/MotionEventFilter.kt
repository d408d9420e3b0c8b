package t1

import android.view.MotionEvent

/** A pointer filter handing motion events to a view's touch handler [s], which tells if it took them. */
class MotionEventFilter(@JvmField val s: (MotionEvent) -> Boolean)
