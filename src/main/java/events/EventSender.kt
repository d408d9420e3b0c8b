package events

/** Sends events through its [transport]. */
class EventSender(@JvmField val transport: Any?)
