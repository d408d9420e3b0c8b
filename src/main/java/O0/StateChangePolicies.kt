package O0

/** State change policies: [q0] is the one the state of a layout node's owner value is made with. */
object StateChangePolicies {
    /**
     * One shared instance; it overrides nothing from StateChangePolicy.
     */
    @JvmField
    val q0: StateChangePolicy = object : StateChangePolicy {}
}
