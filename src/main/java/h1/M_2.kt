package h1

/**
 * A 4x4 transform matrix, its values [a] in column-major order.
 */
class M_2(@JvmField val a: FloatArray)
