package X9

/** How a launched coroutine starts, as kotlinx.coroutines.CoroutineStart names them. */
enum class B_2 {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED,
}
