package app.binary

/** The standard Base64 alphabet. */
object Base64Table {
    @JvmField
    val alphabet: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
}
