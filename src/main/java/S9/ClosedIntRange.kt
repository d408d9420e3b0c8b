package S9

/**
 * A range of ints from [first] to [last], both included.
 */
class ClosedIntRange(@JvmField val first: Int, @JvmField val last: Int)
