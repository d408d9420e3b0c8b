package events

/** An event published on the event bus. */
open class Event
