package app.encoding

import app.binary.Bytes

/** The path separators: '/' and the Windows '\'. */
object Separators {
    @JvmField
    val PRIMARY = Bytes("/".toByteArray())

    @JvmField
    val ALTERNATE = Bytes("\\".toByteArray())
}
