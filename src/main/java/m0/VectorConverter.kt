package m0

/** Converts values to animation vectors ([convertToVector]) and back ([convertFromVector]). */
class VectorConverter(@JvmField val convertToVector: (Any?) -> Any?, @JvmField val convertFromVector: (Any?) -> Any?)
