package m0

/** Vector converters; [floatConverter] turns a Float into a one-element FloatArray and back. */
object VectorConverters {
    /**
     * Both casts throw for the wrong type, and an empty array throws on index 0.
     */
    @JvmField
    val floatConverter = VectorConverter({ floatArrayOf(it as Float) }, { (it as FloatArray)[0] })
}
