package adapter

import app.text.ResultTransforms

/** A function handed to a future transform; [kind] 17 is the only form: it applies [mapper]. */
class MappedFunction(@JvmField val kind: Int, @JvmField val mapper: ResultTransforms) {
    /**
     * Applies mapper whatever kind holds; kind is never checked here.
     */
    fun apply(input: Any?): Any? = mapper.apply(input)
}
