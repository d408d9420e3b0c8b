package async

import concurrent.PendingFuture

/** The completion a request's listener sets; [future] is this same future, where listeners are added. */
class PendingResult : PendingFuture() {
    /**
     * Points at this object, so completing and listening use one future.
     */
    @JvmField
    val future: PendingFuture = this
}
