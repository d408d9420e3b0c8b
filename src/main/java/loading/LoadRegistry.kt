package loading

/** Listeners waiting for a font load, by request key; guarded by [lock]. */
object LoadRegistry {
    @JvmField
    val lock = Any()

    /**
     * Read or change only while holding lock; one list per request key.
     */
    @JvmField
    val pendingListeners = HashMap<String, ArrayList<*>>()
}
