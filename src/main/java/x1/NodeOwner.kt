package x1

/**
 * What attached nodes belong to; keeps the latest transform matrix each node reported.
 */
class NodeOwner {
    @JvmField
    val matrices = HashMap<OwnedNode, FloatArray>()

    fun s(node: OwnedNode, values: FloatArray) {
        // Copied, so the caller may reuse or change its array after reporting.
        matrices[node] = values.copyOf()
    }
}
