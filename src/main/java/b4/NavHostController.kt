package b4

/** The navigation controller of a navigation host. */
class NavHostController(graph: NavGraph) : NavController(graph)
