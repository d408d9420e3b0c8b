package U1

/** A velocity packed by K.q_2.f: [x] its x, [y] its y, in pixels a second. */
object PackedVelocity {
    /**
     * Each half holds raw float bits, not an integer value.
     */
    @JvmStatic
    fun x(velocity: Long): Float = Float.fromBits((velocity shr 32).toInt())

    @JvmStatic
    fun y(velocity: Long): Float = Float.fromBits(velocity.toInt())

    /** The velocity as text, e.g. (1.0, -2.0) px/sec. */
    @JvmStatic
    fun format(velocity: Long): String = "(" + x(velocity) + ", " + y(velocity) + ") px/sec"
}
