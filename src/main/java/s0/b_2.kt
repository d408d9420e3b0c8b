package s0

/** A gesture node holding the delegating node [a] it is installed in. */
class b_2(@JvmField val a: z1.n_2)
