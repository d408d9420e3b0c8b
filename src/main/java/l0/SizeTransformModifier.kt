package l0

/** The size modifier of animated content: [X] holds its current size transform (null for none). */
class SizeTransformModifier(@JvmField val X: O0.State)
