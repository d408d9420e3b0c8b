package O0

/**
 * The late states of a recomposer: shutting down while its runner stops, then shut down.
 */
enum class RecomposerShutdownState {
    /**
     * Set while the runner job is still stopping.
     */
    ShuttingDown,
    ShutDown
}
