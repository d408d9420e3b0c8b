package workcore

/** Helpers over work specs. */
object WorkSpecs {
    /**
     * Example: spec ("a", 2) gives GenerationalId("a", 2), which equals any other built from the
     * same values.
     */
    @JvmStatic
    fun generationalId(spec: WorkSpec): GenerationalId = GenerationalId(spec.id, spec.generation)
}
