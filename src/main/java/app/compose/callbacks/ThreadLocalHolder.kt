package app.compose.callbacks

import java.util.Random

/**
 * A per-thread value whose first value on each thread is chosen by kind: 9 is a new Random.
 */
class ThreadLocalHolder(@JvmField val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = when (kind) {
        9 -> Random()
        else -> null
    }
}
