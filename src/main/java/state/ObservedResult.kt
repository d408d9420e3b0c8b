package state

/** A value published by an observable. */
class ObservedResult(@JvmField val value: Any?)
