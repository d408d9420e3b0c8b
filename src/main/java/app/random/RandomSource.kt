package app.random

import app.compose.callbacks.ThreadLocalHolder
import java.util.Random

/**
 * [RandomProvider] that hands out the [Random] currently held by [holder].
 */
class RandomSource : RandomProvider() {

    @JvmField
    val holder = ThreadLocalHolder(9)

    override fun getRandom(): Random {
        // The cast assumes whatever the holder currently stores is a Random; anything else throws
        // ClassCastException here.
        return holder.get() as Random
    }
}
