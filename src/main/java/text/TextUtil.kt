package text

/** Text helpers. */
object TextUtil {
    /** Trims [value] and cuts it to [maxLength] characters; null stays null. */
    @JvmStatic
    fun sanitize(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        // For example, maxLength 3 on " abcd " gives "abc".
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}
