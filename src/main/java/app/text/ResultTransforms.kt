package app.text

/** Maps a future's result; [kind] 0 is the only form: any result becomes null. */
class ResultTransforms(kind: Int) {
    /**
     * Always returns null, so a mapped future completes with null.
     */
    fun apply(input: Any?): Any? = null
}
