package R

/** The two output surfaces of a dual surface processor. */
class p_2(@JvmField val primary: o_2, @JvmField val secondary: o_2)
