package z1

/** A modifier node told when its layout node's place on screen is settled. */
interface PositionAwareNode {
    /**
     * Receives the layout node whose place on screen has just settled.
     */
    fun p(coordinates: LayoutNode)
}
