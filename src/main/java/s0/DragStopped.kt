package s0

/** A drag ended with packed [velocity] (see K.q_2.f). */
class DragStopped(@JvmField val velocity: Long)
