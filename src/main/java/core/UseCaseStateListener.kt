package core

/** Told when a use case's state changes. */
fun interface UseCaseStateListener {
    /**
     * Called with the use case whose state changed.
     */
    fun onStateChange(useCase: StatefulUseCase)
}
