package s0

/** A gesture modifier node another node delegates to. */
open class i_2 : a1.ModifierNode()
