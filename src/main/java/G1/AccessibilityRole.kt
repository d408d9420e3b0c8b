package G1

/**
 * An accessibility role (button, checkbox...) by its number [value].
 */
class AccessibilityRole(@JvmField val value: Int)
