package emoji

/**
 * Visits the emoji found in a text; returns false to stop.
 */
interface EmojiCallback {
    /**
     * Returning false stops the visit before any remaining emoji.
     */
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean

    fun getResult(): Any
}
