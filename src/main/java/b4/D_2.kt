package b4

/** A navigation graph: a destination holding others by id, entered at [startId]. */
class D_2(id: Int, @JvmField var startId: Int) : B_2(id) {
    @JvmField
    val nodes = LinkedHashMap<Int, B_2>()

    /** Adds [node] to this graph, which becomes its parent. */
    fun add(node: B_2) {
        node.X = this
        nodes[node.r0] = node
    }
}
