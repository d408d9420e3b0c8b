package s0

/** A scroll amount [e] waiting to be delivered. */
class g1_2 {
    @JvmField
    var e = 0.0f
}
