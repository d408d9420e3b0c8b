package camera

import concurrent.PendingFuture

/** A request for a surface to record into; serviced once a surface is given or declined. */
class VideoSurfaceRequest {
    /** Completes with the surface given, or fails when none will be. */
    @JvmField
    val surface = PendingFuture()

    /**
     * True once the surface future completes either way, given or declined.
     */
    fun isServiced(): Boolean = surface.isDone

    /** Says no surface will be given; false when the request was already serviced. */
    fun decline(): Boolean = surface.setException(IllegalStateException("No surface will be provided."))
}
