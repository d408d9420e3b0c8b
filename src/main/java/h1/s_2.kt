package h1

/** A brush that paints in one ARGB [color]. */
class s_2(@JvmField val color: Int)
