package N1

/**
 * A typeface request: font family name ([a], null for the default family), weight ([b], 100 to
 * 900), style ([c], 1 italic), allowed synthesis ([d]) and the resource loader's cache key ([e]).
 */
data class TypefaceRequest(val a: String?, val b: Int, val c: Int, val d: Int, val e: Any?)
