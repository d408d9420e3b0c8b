package A9

import app.compose.callbacks.SwitchLambda

/**
 * A base for read-only maps, whose text form names a map that holds itself as "(this Map)"
 * instead of recursing.
 */
abstract class ReadOnlyMap : AbstractMap<Any?, Any?>() {
    override fun toString(): String {
        // Made once per call and given this map to name self-references.
        val entry = SwitchLambda(7, this)
        return entries.joinToString(", ", "{", "}") { entry.invoke(it) as String }
    }
}
