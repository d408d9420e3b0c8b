package u0

/** A source of interactions that others watch: [b] emits one, kept in [interactions]. */
class k_2 {
    @JvmField
    val interactions = ArrayList<i_2>()

    fun b(interaction: i_2): Boolean = interactions.add(interaction)
}
