package b4

/** A navigation destination: its id [r0] and the graph [X] it belongs to (null for the root). */
open class NavDestination(@JvmField val r0: Int) {
    /**
     * Set by NavGraph.add; stays null until a graph adds this destination.
     */
    @JvmField
    var X: NavGraph? = null
}
