package O0

import android.view.Choreographer

/**
 * The main thread's frame clock; [choreographer] is the one frames are awaited on.
 */
object ChoreographerFrameClock {
    /**
     * getInstance is per thread, so first use must be on the main thread.
     */
    @JvmField
    val choreographer: Choreographer = Choreographer.getInstance()
}
