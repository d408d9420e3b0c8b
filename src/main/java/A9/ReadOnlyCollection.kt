package A9

import app.compose.callbacks.SwitchLambda

/**
 * A base for read-only collections, whose text form names a collection that holds itself as
 * "(this Collection)" instead of recursing.
 */
abstract class ReadOnlyCollection : AbstractCollection<Any?>() {
    override fun toString(): String {
        // Made once per call and given this collection for the self-reference check.
        val element = SwitchLambda(6, this)
        return joinToString(", ", "[", "]") { element.invoke(it) as String }
    }
}
