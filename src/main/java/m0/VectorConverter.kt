package m0

/** Converts values to animation vectors ([a]) and back ([b]). */
class VectorConverter(@JvmField val a: (Any?) -> Any?, @JvmField val b: (Any?) -> Any?)
