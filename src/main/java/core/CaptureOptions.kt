package core

/** A capture config's options by key. */
class CaptureOptions(private val options: Map<String, Any?>) {
    /** The option's value, or [defaultValue] when it is absent. */
    fun retrieveOption(key: String, defaultValue: Any?): Any? = if (options.containsKey(key)) options[key] else defaultValue
}
