package b4

/** A navigation graph: a destination holding others by id, entered at [startId]. */
class NavGraph(id: Int, @JvmField var startId: Int) : NavDestination(id) {
    @JvmField
    val nodes = LinkedHashMap<Int, NavDestination>()

    /** Adds [node] to this graph, which becomes its parent. */
    fun add(node: NavDestination) {
        // The parent is set first; a node with a repeated id replaces the earlier one.
        node.X = this
        nodes[node.r0] = node
    }
}
