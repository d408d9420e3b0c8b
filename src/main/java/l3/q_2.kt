package l3

/** Describes one load: the [uri] read and the bytes loaded so far. */
class q_2(@JvmField val uri: String?, @JvmField val bytesLoaded: Long)
