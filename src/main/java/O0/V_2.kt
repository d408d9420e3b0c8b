package O0

/** State change policies: [q0] is the one the state of a layout node's owner value is made with. */
object V_2 {
    @JvmField
    val q0: Q0_2 = object : Q0_2 {}
}
