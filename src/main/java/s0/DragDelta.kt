package s0

/** A drag moved by the packed offset [a] (see g1.PackedOffsets). */
class DragDelta(@JvmField val a: Long)
