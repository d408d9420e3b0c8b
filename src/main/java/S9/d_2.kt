package S9

/**
 * A range of ints from [first] to [last], both included.
 */
class d_2(@JvmField val first: Int, @JvmField val last: Int)
