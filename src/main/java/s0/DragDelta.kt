package s0

/** A drag moved by the packed offset [delta] (see g1.PackedOffsets). */
class DragDelta(@JvmField val delta: Long)
