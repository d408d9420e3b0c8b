package x1

/**
 * What attached nodes belong to; keeps the latest transform matrix each node reported.
 */
class NodeOwner {
    @JvmField
    val matrices = HashMap<s_2, FloatArray>()

    fun s(node: s_2, values: FloatArray) {
        matrices[node] = values.copyOf()
    }
}
