package l3

/** What a load carried: its data type (media, manifest...) and track type. */
class v_2(@JvmField val dataType: Int, @JvmField val trackType: Int)
