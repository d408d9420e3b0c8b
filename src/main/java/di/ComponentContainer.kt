package di

/** Looks up a registered component by its type; null when none is registered. */
fun interface ComponentContainer {
    /**
     * Callers must check for null before using the component.
     */
    fun get(type: Class<*>): Any?
}
