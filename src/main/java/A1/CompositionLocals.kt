package A1

/** The composition locals the platform provides; [viewConfiguration] is the view configuration. */
object CompositionLocals {
    /** A value a layout tree provides to its nodes, found by this key; [name] says which. */
    class Local(@JvmField val name: String)

    /**
     * Local has no equals of its own, so a lookup needs this exact instance.
     */
    @JvmField
    val viewConfiguration = Local("LocalViewConfiguration")
}
