package s0

/** A drag moved by the packed offset [a] (see g1.c_2). */
class t_2(@JvmField val a: Long)
