package io.sentry.android.replay.capture

import java.util.Random

/**
 * A deferred factory; kind 1 makes the random source the replay sampler draws from.
 */
class p_2(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> Random()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
