package U4

import com.google.android.gms.internal.measurement.RuleValue

/**
 * A scope of named values: [x] opens a new scope starting with this one's names, so what [C]
 * binds there leaves this scope unchanged.
 */
class VariableScope {
    @JvmField
    val properties = LinkedHashMap<String, RuleValue?>()

    fun x(): VariableScope {
        val copy = VariableScope()
        // A shallow copy: the new scope shares the RuleValue objects, but new bindings stay in it.
        copy.properties.putAll(properties)
        return copy
    }

    fun C(name: String, property: RuleValue?) {
        properties[name] = property
    }
}
