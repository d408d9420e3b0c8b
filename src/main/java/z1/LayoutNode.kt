package z1

import Q0.MutableVector

/** A node of the layout tree: its modifier chain [nodes], its children ([y]) and its [layoutState]. */
class LayoutNode {
    /** The layout stage (5 when idle), and whether a layout or a measure is pending. */
    class LayoutState {
        @JvmField
        var layoutStage = 5

        @JvmField
        var layoutPending = false

        @JvmField
        var measurePending = false
    }

    /** The modifier nodes of a layout node, from the [head]. */
    class NodeChain {
        @JvmField
        var head: a1.ModifierNode? = null
    }

    @JvmField
    val layoutState = LayoutState()

    @JvmField
    val nodes = NodeChain()

    /** Whether the node is deactivated (kept for reuse but not shown). */
    @JvmField
    var isDeactivated = false

    /** Whether the positioned callbacks still have to run for this node. */
    @JvmField
    var needsOnPositionedDispatch = false

    @JvmField
    var attached = false

    /**
     * y() hands out this vector itself, so changes made through it change the children.
     */
    private val children = MutableVector(arrayOfNulls<LayoutNode>(16))

    /** Whether the node is attached to a window. */
    fun H(): Boolean = attached

    /** The child layout nodes. */
    fun y(): MutableVector = children

    /** The density the node measures and draws with. */
    @JvmField
    var density: U1.Density? = null

    /**
     * Only stores the density; nothing is remeasured or redrawn here.
     */
    fun Z(density: U1.Density?) {
        this.density = density
    }

    /** The node's placed size and position in its owner, in pixels. */
    @JvmField
    var width = 0

    @JvmField
    var height = 0

    @JvmField
    var x = 0

    @JvmField
    var y = 0

    /** The composition local values provided to this node, by key. */
    @JvmField
    val locals = HashMap<A1.CompositionLocals.Local, Any?>()

    /** The modifier set on this node. */
    @JvmField
    var modifier: a1.ModifierChain? = null

    /**
     * Only stores the chain; nodes.head is not rebuilt here.
     */
    fun d0(modifier: a1.ModifierChain) {
        this.modifier = modifier
    }
}
