package z1

/** A modifier node that hands its work to a chain of delegate nodes starting at [z0]. */
open class n_2 : a1.p_2() {
    @JvmField
    var z0: a1.p_2? = null
}
