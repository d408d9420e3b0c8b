package emoji

/**
 * Metadata of one emoji match; flags bit 4 marks an exact match.
 */
class EmojiInfo {
    /**
     * Starts at 0, with no bits set, so a new info is no exact match.
     */
    @JvmField
    var flags = 0
}
