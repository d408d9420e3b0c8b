package k9

/** A piece of content that can be shared, named by [canonicalIdentifier]. */
class ShareableContent(@JvmField val canonicalIdentifier: String?)
