package c4

/** The result of a navigation effect; [kind] says which effect gave it. */
class u_2(@JvmField val kind: Int)
