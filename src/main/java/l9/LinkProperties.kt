package l9

/** Properties of a shared link: the [channel] it goes out on and its [feature]. */
class LinkProperties(@JvmField val channel: String?, @JvmField val feature: String?)
