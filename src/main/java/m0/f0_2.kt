package m0

/** An animation of a transition made on first use; [a] is null until then. */
class f0_2(@JvmField var a: i0_2?)
