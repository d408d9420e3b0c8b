package firebase

/** A Firebase app by name, with its options. */
class AppHandle(@JvmField val name: String, @JvmField val options: Map<String, String>)
