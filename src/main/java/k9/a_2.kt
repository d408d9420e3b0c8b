package k9

/** A piece of content that can be shared, named by [canonicalIdentifier]. */
class a_2(@JvmField val canonicalIdentifier: String?)
