package s0

/** A drag moved by the packed offset [a] (see g1.PackedOffsets). */
class t_2(@JvmField val a: Long)
