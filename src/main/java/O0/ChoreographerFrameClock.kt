package O0

import android.view.Choreographer

/**
 * The main thread's frame clock; [X] is the choreographer frames are awaited on.
 */
object ChoreographerFrameClock {
    @JvmField
    val X: Choreographer = Choreographer.getInstance()
}
