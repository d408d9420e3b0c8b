package O0

/**
 * A value that is read with [i] and replaced with [k], safely across threads.
 */
class MutableValue<T>(@Volatile private var value: T) {
    fun i(): T = value

    /**
     * A plain volatile write: concurrent writers race, and the last one wins.
     */
    fun k(newValue: T) {
        value = newValue
    }
}
