package O0

/** A float state, read with [i] and written with [k]. */
class MutableFloatState(@Volatile private var value: Float) {
    /**
     * Volatile, so a write on one thread is seen by later reads on others.
     */
    fun i(): Float = value

    fun k(newValue: Float) {
        value = newValue
    }
}
