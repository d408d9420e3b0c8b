package U7

/** An error of the link service, with its message [c]. */
class a_2(@JvmField val c: String)
