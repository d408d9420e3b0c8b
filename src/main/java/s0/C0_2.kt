package s0

/** A scroll dispatcher over the scrolling logic [a]. */
class C0_2(@JvmField val a: F0_2)
