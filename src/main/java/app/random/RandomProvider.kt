package app.random

import java.util.Random

/**
 * Hands out the Random that callers draw from.
 */
abstract class RandomProvider {
    /**
     * Callers draw from the returned Random instead of creating their own.
     */
    abstract fun getRandom(): Random
}
