package A1

import java.lang.ref.WeakReference

/**
 * A text input session: [connections] holds the connections it handed out, and
 * [onAllConnectionsClosed] is called when the last of them is closed.
 */
class TextInputSession(@JvmField val onAllConnectionsClosed: () -> Unit) {
    /**
     * Weak references let a connection held nowhere else be collected; the initial capacity is 16.
     */
    @JvmField
    val connections = Q0.MutableVector(arrayOfNulls<WeakReference<O1.DisposableInputConnection>>(16))
}
