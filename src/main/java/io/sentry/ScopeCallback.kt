package io.sentry

/** Runs with the current scope. */
fun interface ScopeCallback {
    /**
     * A fun interface, so a Kotlin lambda can stand for it.
     */
    fun m(scope: IScope)
}
