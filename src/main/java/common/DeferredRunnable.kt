package common

import androidx.appcompat.widget.UserDetails
import app.dispatch3.CapturedImage
import capture.CallbackDispatcher

/**
 * Work run later on another executor, chosen by [kind]: 0 hands a captured image to a
 * dispatcher's callback; 21 writes a user id marked as changed to its file.
 */
class DeferredRunnable private constructor(
    private val kind: Int,
    private val owner: Any,
    private val item: Any?
) : Runnable {

    constructor(dispatcher: CallbackDispatcher, image: CapturedImage) : this(0, dispatcher, image)

    constructor(kind: Int, details: UserDetails) : this(kind, details, null)

    override fun run() {
        // Kind 21 is checked first; every other kind is treated as the image callback.
        if (kind == 21) {
            persistUserId(owner as UserDetails)
            return
        }
        // The dispatcher's callback is read at run time; if none is set, this throws.
        val callback = (owner as CallbackDispatcher).callback
            ?: throw IllegalStateException("One and only one callback is allowed.")
        callback.onCaptureSuccess(item as CapturedImage)
    }

    // The mark is cleared under the reference's lock, so a later change marks it again and is
    // written by the next run; a null id deletes the file.
    private fun persistUserId(details: UserDetails) {
        val userId: String?
        synchronized(details.userId) {
            if (!details.userId.isMarked) return
            userId = details.userId.reference
            details.userId.set(userId, false)
        }
        // Written outside the lock, so slow file work does not block updates to the id.
        if (userId == null) details.file.delete() else details.file.writeText(userId)
    }
}
