package G1

/**
 * An accessibility role (button, checkbox...) by its number [a].
 */
class g_2(@JvmField val a: Int)
