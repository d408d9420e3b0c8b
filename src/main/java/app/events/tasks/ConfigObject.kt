package app.events.tasks

/**
 * The engine's short event names and the public names event rules are written against.
 */
object ConfigObject {
    @JvmField
    val SOURCE_NAMES = arrayOf("_cmp", "_e", "_f", "_s", "_vs", "_ab", "_ai")

    @JvmField
    val TARGET_NAMES = arrayOf(
        "campaign_details", "user_engagement", "first_open", "session_start", "screen_view",
        "app_background", "in_app_purchase"
    )

    /** The name at the same index in [to] as [name] in [from]; null when [from] lacks it. */
    @JvmStatic
    fun mapName(name: String, from: Array<String>, to: Array<String>): String? {
        // Pass the arrays the other way round to map a public name back.
        val index = from.indexOf(name)
        return if (index < 0) null else to[index]
    }
}
