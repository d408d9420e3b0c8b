package h1

/**
 * A 4x4 transform matrix, its values [a] in column-major order.
 */
class TransformMatrix(@JvmField val a: FloatArray)
