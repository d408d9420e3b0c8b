package m0

/** Vector converters; [a] turns a Float into a one-element FloatArray and back. */
object r0_2 {
    @JvmField
    val a = q0_2({ floatArrayOf(it as Float) }, { (it as FloatArray)[0] })
}
