package O1

import android.view.inputmethod.InputConnection

/**
 * An input connection handed to the keyboard, over the [delegate] until it is disposed.
 */
class DisposableInputConnection(@JvmField var delegate: InputConnection?) {
    /** Disposes [delegate]: the connection to the editor is closed. */
    fun a(delegate: InputConnection) {
        // Closes the argument, not the field; the field keeps its value.
        delegate.closeConnection()
    }
}
