package mediautil

import media.PlayerEvents

/** Run on a listener once all events of a listener iteration are sent. */
fun interface IterationFinishedEvent {
    /**
     * events holds every event id sent to the listener in that iteration.
     */
    fun onIterationFinished(listener: Any?, events: PlayerEvents)
}
