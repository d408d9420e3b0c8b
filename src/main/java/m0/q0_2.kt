package m0

/** Converts values to animation vectors ([a]) and back ([b]). */
class q0_2(@JvmField val a: (Any?) -> Any?, @JvmField val b: (Any?) -> Any?)
