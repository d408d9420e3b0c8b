package X9

/** How a launched coroutine starts, as kotlinx.coroutines.CoroutineStart names them. */
enum class CoroutineStartMode {
    /**
     * Names must match the CoroutineStart constants, since valueOf maps by name.
     */
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED,
}
