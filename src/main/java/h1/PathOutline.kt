package h1

/** An outline made of any path [path]. */
class PathOutline(@JvmField val path: AndroidPath)
