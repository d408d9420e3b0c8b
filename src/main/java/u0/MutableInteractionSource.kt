package u0

/** A source of interactions that others watch: [b] emits one, kept in [interactions]. */
class MutableInteractionSource {
    @JvmField
    val interactions = ArrayList<Interaction>()

    /**
     * Always returns true, as ArrayList.add does, and duplicates are kept.
     */
    fun b(interaction: Interaction): Boolean = interactions.add(interaction)
}
