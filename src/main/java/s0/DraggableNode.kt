package s0

/** A draggable node: drag events go on channel [E0] while it has one. */
class DraggableNode : a1.ModifierNode() {
    @JvmField
    var E0: Z9.UnboundedChannel? = null
}
