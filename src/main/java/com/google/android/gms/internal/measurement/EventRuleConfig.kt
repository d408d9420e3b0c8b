package com.google.android.gms.internal.measurement

/**
 * An app's event-rule config; [p] counts its rules.
 */
class EventRuleConfig(@JvmField val rules: List<Rule>) {
    /**
     * On events named [eventName]: sets [param] to [value] (a "$name" value copies that parameter),
     * and logs a new event named [createdEvent] when one is given.
     */
    class Rule(
        @JvmField val eventName: String,
        @JvmField val param: String?,
        @JvmField val value: Any?,
        @JvmField val createdEvent: String?
    )

    /**
     * Counts rules, not distinct event names; several rules may share one name.
     */
    fun p(): Int = rules.size
}
