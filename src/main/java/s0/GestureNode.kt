package s0

/** A gesture modifier node another node delegates to. */
open class GestureNode : a1.ModifierNode()
