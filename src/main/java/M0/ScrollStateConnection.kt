package M0

/** A scroll connection over the scroll state [a]. */
class ScrollStateConnection(@JvmField val a: U4.ScrollState)
