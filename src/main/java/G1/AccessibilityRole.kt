package G1

/**
 * An accessibility role (button, checkbox...) by its number [a].
 */
class AccessibilityRole(@JvmField val a: Int)
