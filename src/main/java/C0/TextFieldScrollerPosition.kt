package C0

/**
 * A text field's scroll position: the offset [offset], kept within zero and the maximum [maximum].
 */
class TextFieldScrollerPosition(@JvmField val offset: O0.MutableValue<Float>, @JvmField val maximum: O0.MutableValue<Float>)
