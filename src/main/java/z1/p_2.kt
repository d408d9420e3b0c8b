package z1

/** A modifier node told when its layout node's place on screen is settled. */
interface p_2 {
    fun p(coordinates: D_2)
}
