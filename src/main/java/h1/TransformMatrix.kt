package h1

/**
 * A 4x4 transform matrix, its values [values] in column-major order.
 */
class TransformMatrix(@JvmField val values: FloatArray)
