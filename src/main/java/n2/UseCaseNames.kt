package n2

/** Names of the use cases a surface can feed. */
object UseCaseNames {
    /**
     * A linked map keeps bit order, so names always join as PREVIEW, VIDEO_CAPTURE, IMAGE_CAPTURE.
     */
    private val names = linkedMapOf(1 to "PREVIEW", 2 to "VIDEO_CAPTURE", 4 to "IMAGE_CAPTURE")

    /** The names of the use case bits set in [target], joined by "|"; "UNKNOWN(n)" for other bits. */
    @JvmStatic
    fun namesOf(target: Int): String {
        val parts = names.filterKeys { target and it != 0 }.values.toMutableList()
        // Clears every known bit; the remainder goes into UNKNOWN. For example, 9 gives
        // "PREVIEW|UNKNOWN(8)".
        val rest = names.keys.fold(target) { bits, bit -> bits and bit.inv() }
        // Zero also yields "UNKNOWN(0)", so the result is never empty.
        if (rest != 0 || parts.isEmpty()) {
            parts.add("UNKNOWN($rest)")
        }
        return parts.joinToString("|")
    }
}
