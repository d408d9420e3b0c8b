package a1

/**
 * A modifier node of a layout node's chain: [Y] the kinds it is, [Z] the kinds it and the nodes
 * after it are, [q0_3] the next node, [layoutNode] the node it is attached to.
 */
open class ModifierNode {
    @JvmField
    var Y = 0

    /**
     * Z includes Y's bits and those of every later node.
     */
    @JvmField
    var Z = 0

    @JvmField
    var q0_3: ModifierNode? = null

    @JvmField
    var layoutNode: z1.LayoutNode? = null
}
