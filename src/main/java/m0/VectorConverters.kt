package m0

/** Vector converters; [a] turns a Float into a one-element FloatArray and back. */
object VectorConverters {
    @JvmField
    val a = VectorConverter({ floatArrayOf(it as Float) }, { (it as FloatArray)[0] })
}
