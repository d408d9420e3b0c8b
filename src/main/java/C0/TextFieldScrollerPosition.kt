package C0

/**
 * A text field's scroll position: the offset [a], kept within zero and the maximum [b].
 */
class TextFieldScrollerPosition(@JvmField val a: O0.MutableValue<Float>, @JvmField val b: O0.MutableValue<Float>)
