package R

/** A surface processor, handed its output surfaces once they are ready. */
interface DualSurfaceProcessor {
    /**
     * Both outputs arrive together in one call.
     */
    fun c(outputs: DualSurfaceOutputs)
}
