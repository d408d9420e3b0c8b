package callbacks

/** A registered listener told of its owner's state. */
fun interface ListenerEntry {
    /**
     * state may be null; receivers must handle that.
     */
    fun onChanged(state: Any?)
}
