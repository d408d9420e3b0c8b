package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Scope builders for blocks written as resumable frames (a Function2 of scope and continuation).
 */
object ScopeBuilders {
    /**
     * Runs [block] in a child scope and returns once it and all its children complete.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> coroutineScope(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): R =
        kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> R)
}
