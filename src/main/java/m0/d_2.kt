package m0

/**
 * An animated value; [d] gives its current value.
 */
class d_2(@Volatile private var value: Any) {
    fun d(): Any = value
}
