package s0

/** A draggable node: drag events go on [channel] while it has one. */
class DraggableNode : a1.ModifierNode() {
    /**
     * While this is null, drag events are not sent.
     */
    @JvmField
    var channel: Z9.UnboundedChannel? = null
}
