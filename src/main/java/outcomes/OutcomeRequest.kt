package outcomes

/** An outcome to send by [name]; [source] names the notifications that led to it, null when none did. */
class OutcomeRequest(@JvmField val name: String, @JvmField val source: Source?) {
    /** Notification ids that led to the outcome directly (opened) or indirectly (received). */
    class Source(@JvmField val direct: List<String>?, @JvmField val indirect: List<String>?)
}
