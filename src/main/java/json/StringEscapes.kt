package json

/** How JSON strings escape the characters below 93 (past the backslash). */
object StringEscapes {
    /** 0: written as is; 1: replaced by its [escapeStrings] entry; else the letter after a backslash. */
    @JvmField
    val escapeCodes = ByteArray(93)

    @JvmField
    val escapeStrings = arrayOfNulls<String>(93)

    init {
        for(c in 0 until 0x20) {
            escapeCodes[c] = 1
            escapeStrings[c] = String.format("\\u%04x", c)
        }
        val letters = mapOf('\b' to 'b', '\t' to 't', '\n' to 'n', '\u000c' to 'f', '\r' to 'r', '"' to '"', '\\' to '\\')
        // Runs after that loop, so the short letter escapes take over for those control
        // characters.
        for((c, letter) in letters) escapeCodes[c.code] = letter.code.toByte()
    }
}
