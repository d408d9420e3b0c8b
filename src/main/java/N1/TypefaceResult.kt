package N1

/**
 * A resolved typeface request; [typeface] is the typeface.
 */
class TypefaceResult(@JvmField val typeface: Any)
