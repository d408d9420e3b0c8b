package M0

/** A scroll connection over the [scrollState]. */
class ScrollStateConnection(@JvmField val scrollState: U4.ScrollState)
