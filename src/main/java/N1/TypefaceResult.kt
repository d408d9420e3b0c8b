package N1

/**
 * A resolved typeface request; [s] is the typeface.
 */
class TypefaceResult(@JvmField val s: Any)
