package s0

/** A scroll dispatcher over the scrolling logic [a]. */
class ScrollDispatcher(@JvmField val a: ScrollingLogic)
