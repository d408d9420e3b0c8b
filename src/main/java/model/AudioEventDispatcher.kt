package model

/** Dispatches audio renderer events to [listener]. */
class AudioEventDispatcher(@JvmField val listener: Any?)
