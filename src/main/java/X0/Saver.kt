package X0

/**
 * Turns a value into a form that can be saved ([save]).
 */
fun interface Saver {
    /**
     * Takes a non-null value; may return null.
     */
    fun save(value: Any): Any?
}
