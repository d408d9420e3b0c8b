package h1

/** An outline made of any path [a]. */
class PathOutline(@JvmField val a: AndroidPath)
