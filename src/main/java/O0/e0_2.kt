package O0

/**
 * A state whose value can also be written.
 */
interface e0_2 : c1_2 {
    override var value: Any?
}
