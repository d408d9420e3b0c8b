package h1

/** A brush that paints in one ARGB [color]. */
class SolidColor(@JvmField val color: Int)
