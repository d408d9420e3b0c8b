package s0

/** A drag ended with packed [velocity] (see K.q_2.f). */
class v_2(@JvmField val velocity: Long)
