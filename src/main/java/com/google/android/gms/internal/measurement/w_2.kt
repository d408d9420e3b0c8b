package com.google.android.gms.internal.measurement

/**
 * Applies an app's event rules to events; [c] holds the last evaluation.
 */
class w_2(@JvmField val config: O0_2) {
    @JvmField
    var c = EvaluationState(d_2("", 0, HashMap()), d_2("", 0, HashMap()), ArrayList())

    /** True when a rule matched the event. */
    @Throws(H_2::class)
    fun b(event: d_2): Boolean {
        val edited = event.copy(c = LinkedHashMap(event.c))
        c = EvaluationState(event, edited, ArrayList())
        var applied = false
        for (rule in config.rules) {
            if (rule.eventName != event.a) {
                continue
            }
            applied = true
            if (rule.param != null) {
                edited.c[rule.param] = resolve(rule.value, edited)
            }
            if (rule.createdEvent != null) {
                c.c.add(d_2(rule.createdEvent, event.b, LinkedHashMap(edited.c)))
            }
        }
        return applied
    }

    private fun resolve(value: Any?, event: d_2): Any? {
        if (value !is String || !value.startsWith("$")) {
            return value
        }
        val name = value.substring(1)
        if (!event.c.containsKey(name)) {
            throw H_2("Unknown parameter: $name")
        }
        return event.c[name]
    }
}
