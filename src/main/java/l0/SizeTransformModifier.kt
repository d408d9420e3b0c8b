package l0

/** The size modifier of animated content: [sizeTransform] holds its current size transform (null for none). */
class SizeTransformModifier(@JvmField val sizeTransform: O0.State)
