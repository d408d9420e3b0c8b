package b4

/** The navigation controller of a navigation host. */
class G_2(graph: D_2) : r_2(graph)
