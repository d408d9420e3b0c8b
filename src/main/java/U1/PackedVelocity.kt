package U1

/** A velocity packed by K.q_2.f: [b] its x, [c] its y, in pixels a second. */
object PackedVelocity {
    @JvmStatic
    fun b(velocity: Long): Float = Float.fromBits((velocity shr 32).toInt())

    @JvmStatic
    fun c(velocity: Long): Float = Float.fromBits(velocity.toInt())

    /** The velocity as text, e.g. (1.0, -2.0) px/sec. */
    @JvmStatic
    fun g(velocity: Long): String = "(" + b(velocity) + ", " + c(velocity) + ") px/sec"
}
