package io.sentry

/** Runs with the current scope. */
fun interface L0_2 {
    fun m(scope: IScope)
}
