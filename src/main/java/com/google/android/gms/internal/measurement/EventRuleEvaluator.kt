/*
 * Runs an event through the config's rules in order; each rule named for it may set one parameter
 * on an edited copy and add a created event holding a snapshot of that copy's parameters. b keeps
 * original, copy and created events in c.
 */
package com.google.android.gms.internal.measurement

/**
 * Applies an app's event rules to events; [c] holds the last evaluation.
 */
class EventRuleEvaluator(@JvmField val config: EventRuleConfig) {
    @JvmField
    var c = EvaluationState(RuleEvent("", 0, HashMap()), RuleEvent("", 0, HashMap()), ArrayList())

    /** True when a rule matched the event. */
    @Throws(RuleEvaluationException::class)
    fun b(event: RuleEvent): Boolean {
        // A new map keeps edits off the caller's event.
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
                c.c.add(RuleEvent(rule.createdEvent, event.b, LinkedHashMap(edited.c)))
            }
        }
        return applied
    }

    private fun resolve(value: Any?, event: RuleEvent): Any? {
        if (value !is String || !value.startsWith("$")) {
            return value
        }
        val name = value.substring(1)
        // containsKey lets a parameter present with a null value resolve to null.
        if (!event.c.containsKey(name)) {
            throw RuleEvaluationException("Unknown parameter: $name")
        }
        return event.c[name]
    }
}
