package m0

/**
 * An animated value; [d] gives its current value.
 */
class AnimatedValue(@Volatile private var value: Any) {
    /**
     * The field is volatile, so a read on any thread sees the latest write.
     */
    fun d(): Any = value
}
