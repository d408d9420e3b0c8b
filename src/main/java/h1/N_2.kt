package h1

/** An outline made of any path [a]. */
class N_2(@JvmField val a: S_2)
