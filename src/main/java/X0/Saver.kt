package X0

/**
 * Turns a value into a form that can be saved ([e]).
 */
fun interface Saver {
    fun e(value: Any): Any?
}
