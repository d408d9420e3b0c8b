package A1

import java.lang.ref.WeakReference

/**
 * A text input session: [d] holds the connections it handed out, and [b] is called when the last
 * of them is closed.
 */
class TextInputSession(@JvmField val b: () -> Unit) {
    @JvmField
    val d = Q0.MutableVector(arrayOfNulls<WeakReference<O1.DisposableInputConnection>>(16))
}
