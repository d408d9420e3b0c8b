package gl

import java.util.concurrent.atomic.AtomicBoolean

/** Checks of a GL renderer's state and thread. */
object GlChecks {
    @JvmStatic
    fun checkState(flag: AtomicBoolean, expected: Boolean) {
        // check throws IllegalStateException with this message when the flag differs.
        check(flag.get() == expected) { "Renderer state is not $expected" }
    }

    @JvmStatic
    fun checkThread(thread: Thread) {
        check(Thread.currentThread() === thread) { "Not on the GL thread" }
    }
}
