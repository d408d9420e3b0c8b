package M0

/** A scroll connection over the scroll state [a]. */
class z_2(@JvmField val a: U4.q_2)
