package A9

import app.compose.callbacks.SwitchLambda

/**
 * A base for read-only collections, whose text form names a collection that holds itself as
 * "(this Collection)" instead of recursing.
 */
abstract class a_2 : AbstractCollection<Any?>() {
    override fun toString(): String {
        val element = SwitchLambda(6, this)
        return joinToString(", ", "[", "]") { element.invoke(it) as String }
    }
}
