/*
 * Two callbacks on a view holder, selected by kind. Kind 0 takes a layout owner, queues a holder
 * request on it once when it is an AndroidComposeView, and then removes the holder's children. Any
 * other kind forwards a MotionEvent to the holder.
 */
package app.view.dispatch

import X1.AndroidViewHolder
import X1.ViewFactoryHolder

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.jvm.internal.Lambda

import z1.LayoutOwner

/**
 * The holder is stored typed as AndroidViewHolder.
 */
class ViewGroupLambda(
    holder: ViewFactoryHolder,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @JvmField
    val holder: AndroidViewHolder = holder

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = (p1 as LayoutOwner) as? AndroidComposeView
                val group: ViewGroup = holder
                if (view != null) {
                    val request = A0.HolderDetachRequest(view, 2, group)
                    val queue = view.endApplyChangesListeners
                    // enqueue only once
                    if (!queue.contains(request)) {
                        queue.add(request)
                    }
                }
                // The children are removed whether or not the owner was an AndroidComposeView.
                group.removeAllViewsInLayout()
                return Unit
            }
            else -> {
                val motionEvent = p1 as MotionEvent
                val view: View = holder
                // The listed pointer actions go to dispatchTouchEvent, and every other action goes
                // to dispatchGenericMotionEvent. The Boolean result is returned.
                return when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_POINTER_UP,
                    -> view.dispatchTouchEvent(motionEvent)

                    else -> view.dispatchGenericMotionEvent(motionEvent)
                }
            }
        }
    }
}
