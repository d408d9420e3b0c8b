package app.holders

/** Supplies a value. */
interface Holder {
    /**
     * Never null, as the Kotlin return type Any requires.
     */
    fun get(): Any
}
