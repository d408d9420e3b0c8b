package sqlite

/**
 * SQL text and the arguments it binds.
 */
interface Query {
    /**
     * May return null, so check the result before using it.
     */
    fun getSql(): String?

    fun bindTo(program: Program?)
}
