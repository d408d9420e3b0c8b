package s0

/** A scroll dispatcher over the [scrollingLogic]. */
class ScrollDispatcher(@JvmField val scrollingLogic: ScrollingLogic)
