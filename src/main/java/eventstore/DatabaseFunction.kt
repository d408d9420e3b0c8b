package eventstore

/** Work run on the open database (passed as [value]) inside the store's transaction. */
fun interface DatabaseFunction {
    /**
     * A fun interface, so the work can be passed as a lambda.
     */
    fun applyOnDatabase(value: Any?): Any?
}
