package subtitles

/** Parses subtitle samples into cue texts. */
fun interface SubtitleParser {
    /**
     * An empty list means the data held no cues.
     */
    fun parse(data: ByteArray): List<String>
}
