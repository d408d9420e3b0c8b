package A1

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Global snapshot notifications: [b] is set when a write has been signalled and cleared once the
 * signal is handled, so writes in between send no further signal.
 */
object GlobalSnapshotSignal {
    /**
     * Atomic, so a set or clear made on one thread is seen by the others.
     */
    @JvmField
    val b = AtomicBoolean(false)
}
