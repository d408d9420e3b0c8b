package recorder

/** An event of a recording, [type] naming it. */
class RecorderEvent(@JvmField val type: Int)
